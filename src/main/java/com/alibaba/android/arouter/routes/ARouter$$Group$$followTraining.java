/*
 * Registers the followTraining group's single activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.followtraining.FollowTrainingActivity;

import java.util.Map;

public class ARouter$$Group$$followTraining implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // actionPackageId is a String (type code 8) and index is an int (type code 3). Priority is -1.
    atlas.put("/followTraining/FollowTrainingActivity", RouteMeta.build(RouteType.ACTIVITY, FollowTrainingActivity.class, "/followtraining/followtrainingactivity", "followTraining", new java.util.HashMap<String, Integer>(){{put("actionPackageId", 8); put("index", 3); }}, -1, -2147483648));
  }
}
