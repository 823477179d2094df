/*
 * Registers the materialsdetail group's single route, the materials-detail activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.materialsdetail.MaterialsDetailActivity;

import java.util.Map;

public class ARouter$$Group$$materialsdetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // id is declared as a String (type code 8), not a number. The extra flags are
    // Integer.MIN_VALUE.
    atlas.put("/materialsdetail/MaterialsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MaterialsDetailActivity.class, "/materialsdetail/materialsdetailactivity", "materialsdetail", new java.util.HashMap<String, Integer>(){{put("id", 8); }}, -1, -2147483648));
  }
}
