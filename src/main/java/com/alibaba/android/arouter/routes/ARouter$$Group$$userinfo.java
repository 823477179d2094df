/*
 * Registers one activity route, keyed by its full path, in the map passed to loadInto, so the
 * userinfo screen class can be looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.userinfo.UserInfoActivity;

import java.util.Map;

public class ARouter$$Group$$userinfo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps mixed case while the stored path is lower-cased; the group string "userinfo"
    // matches this group's key in the root.
    atlas.put("/userinfo/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/userinfo/userinfoactivity", "userinfo", null, -1, Integer.MIN_VALUE));
  }
}
