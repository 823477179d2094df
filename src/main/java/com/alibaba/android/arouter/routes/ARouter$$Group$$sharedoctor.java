/*
 * Registers the sharedoctor group's single activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.sharedoctor.ShareDoctorActivity;

import java.util.Map;

public class ARouter$$Group$$sharedoctor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route declares no extras. Priority is -1 and the extra flags are Integer.MIN_VALUE.
    atlas.put("/sharedoctor/ShareDoctorActivity", RouteMeta.build(RouteType.ACTIVITY, ShareDoctorActivity.class, "/sharedoctor/sharedoctoractivity", "sharedoctor", null, -1, Integer.MIN_VALUE));
  }
}
