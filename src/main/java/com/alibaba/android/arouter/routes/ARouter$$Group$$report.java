/*
 * Registers the report group's only route, the report activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.report.ReportActivity;

import java.util.Map;

public class ARouter$$Group$$report implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route has no extras, so the type map is null. Priority is -1.
    atlas.put("/report/ReportActivity", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/report/reportactivity", "report", null, -1, Integer.MIN_VALUE));
  }
}
