/*
 * Registers the electron group's one activity route in ARouter's route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.electron.ElectronActivity;

import java.util.Map;

public class ARouter$$Group$$electron implements IRouteGroup {
  /**
   * Priority is -1 and the extra flags are Integer.MIN_VALUE, the same values every route in this
   * package uses.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "bean" and "scaleBean" are Parcelable extras (type code 10).
    atlas.put("/electron/ElectronActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronActivity.class, "/electron/electronactivity", "electron", new java.util.HashMap<String, Integer>(){{put("bean", 10); put("scaleBean", 10); }}, -1, Integer.MIN_VALUE));
  }
}
