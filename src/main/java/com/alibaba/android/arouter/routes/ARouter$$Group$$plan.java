/*
 * Registers the plan group's single route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.plan.PlanActivity;

import java.util.Map;

public class ARouter$$Group$$plan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No extras are declared. Priority is -1 and the extra flags are Integer.MIN_VALUE.
    atlas.put("/plan/PlanActivity", RouteMeta.build(RouteType.ACTIVITY, PlanActivity.class, "/plan/planactivity", "plan", null, -1, Integer.MIN_VALUE));
  }
}
