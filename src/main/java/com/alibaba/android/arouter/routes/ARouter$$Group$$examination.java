/*
 * Registers the examination group's one route, which points at the examination activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.examination.ExaminationActivity;

import java.util.Map;

public class ARouter$$Group$$examination implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No extras are declared, so the type map is null. The extra flags are Integer.MIN_VALUE,
    // written out as a literal.
    atlas.put("/examination/ExaminationActivity", RouteMeta.build(RouteType.ACTIVITY, ExaminationActivity.class, "/examination/examinationactivity", "examination", null, -1, -2147483648));
  }
}
