/*
 * Registers the painAbout group's only route, which points at the pain-about activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.painabout.PainAboutActivity;

import java.util.Map;

public class ARouter$$Group$$painAbout implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No extras are declared, so the type map is null. Priority is -1.
    atlas.put("/painAbout/PainAboutActivity", RouteMeta.build(RouteType.ACTIVITY, PainAboutActivity.class, "/painabout/painaboutactivity", "painAbout", null, -1, -2147483648));
  }
}
