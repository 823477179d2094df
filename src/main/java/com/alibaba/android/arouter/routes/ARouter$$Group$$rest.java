/*
 * Registers the rest group's single activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.rest.RestActivity;

import java.util.Map;

public class ARouter$$Group$$rest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // bean is a Parcelable (type code 10) and index is an int (type code 3), the same pair the
    // rehabilitation route declares.
    atlas.put("/rest/RestActivity", RouteMeta.build(RouteType.ACTIVITY, RestActivity.class, "/rest/restactivity", "rest", new java.util.HashMap<String, Integer>(){{put("bean", 10); put("index", 3); }}, -1, -2147483648));
  }
}
