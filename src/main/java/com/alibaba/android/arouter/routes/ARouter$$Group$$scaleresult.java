/*
 * Registers the scaleresult group's single route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.scaleresult.ScaleResultActivity;

import java.util.Map;

public class ARouter$$Group$$scaleresult implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // configId is declared as a String (type code 8). The key is mixed-case, while the stored path
    // is lowercase.
    atlas.put("/scaleresult/ScaleResultActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleResultActivity.class, "/scaleresult/scaleresultactivity", "scaleresult", new java.util.HashMap<String, Integer>(){{put("configId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
