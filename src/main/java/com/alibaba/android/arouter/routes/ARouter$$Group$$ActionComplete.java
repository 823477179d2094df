/*
 * Registers the ActionComplete group's one activity route in ARouter's route map, which ARouter
 * fills when it first loads that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.actioncomplete.ActionCompleteActivity;

import java.util.Map;

public class ARouter$$Group$$ActionComplete implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority is -1 and the extra flags are -2147483648, which is Integer.MIN_VALUE.
    // actionPackageId is declared as a String (type code 8).
    atlas.put("/ActionComplete/ActionCompleteActivity", RouteMeta.build(RouteType.ACTIVITY, ActionCompleteActivity.class, "/actioncomplete/actioncompleteactivity", "ActionComplete", new java.util.HashMap<String, Integer>(){{put("actionPackageId", 8); }}, -1, -2147483648));
  }
}
