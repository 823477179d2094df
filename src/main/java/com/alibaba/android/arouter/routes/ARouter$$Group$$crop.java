/*
 * Registers the crop group's only route, which sends /crop/CropActivity to the crop screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.crop.CropActivity;

import java.util.Map;

public class ARouter$$Group$$crop implements IRouteGroup {
  /**
   * The map key keeps the mixed-case path, while the RouteMeta carries the lowercase form
   * /crop/cropactivity.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "url" is a String extra (type code 8).
    atlas.put("/crop/CropActivity", RouteMeta.build(RouteType.ACTIVITY, CropActivity.class, "/crop/cropactivity", "crop", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
