/*
 * Registers the estimateresult group's single route, the estimate-result activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.estimate.EstimateResultActivity;

import java.util.Map;

public class ARouter$$Group$$estimateresult implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // configId is declared as a String (type code 8). The key is mixed-case, while the stored path
    // is all lowercase.
    atlas.put("/estimateresult/EstimateResultActivity", RouteMeta.build(RouteType.ACTIVITY, EstimateResultActivity.class, "/estimateresult/estimateresultactivity", "estimateresult", new java.util.HashMap<String, Integer>(){{put("configId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
