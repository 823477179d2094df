/*
 * Registers the rehabilitation group's single activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.rehabilitation.RehabilitationActivity;

import java.util.Map;

public class ARouter$$Group$$rehabilitation implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // bean is a Parcelable (type code 10) and index is an int (type code 3). The extra flags are
    // Integer.MIN_VALUE.
    atlas.put("/rehabilitation/RehabilitationActivity", RouteMeta.build(RouteType.ACTIVITY, RehabilitationActivity.class, "/rehabilitation/rehabilitationactivity", "rehabilitation", new java.util.HashMap<String, Integer>(){{put("bean", 10); put("index", 3); }}, -1, -2147483648));
  }
}
