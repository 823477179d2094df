/*
 * Registers the scaledetail group's only route, the scale-detail activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.scaledetail.ScaleDetailActivity;

import java.util.Map;

public class ARouter$$Group$$scaledetail implements IRouteGroup {
  /**
   * ARouter passes in the shared route map. The entry has priority -1 and extra flags
   * Integer.MIN_VALUE, and it replaces any earlier value under the same key.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "configId" is a String extra (type code 8).
    atlas.put("/scaledetail/ScaleDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleDetailActivity.class, "/scaledetail/scaledetailactivity", "scaledetail", new java.util.HashMap<String, Integer>(){{put("configId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
