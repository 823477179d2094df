/*
 * Registers the accountcancellation group's only route, which points at the account-cancellation
 * activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.accountcancellation.AccountCancellationActivity;

import java.util.Map;

public class ARouter$$Group$$accountcancellation implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No extras are declared, so the parameter-type map is null rather than empty. Priority is -1
    // and the extra flags are Integer.MIN_VALUE.
    atlas.put("/accountcancellation/AccountCancellationActivity", RouteMeta.build(RouteType.ACTIVITY, AccountCancellationActivity.class, "/accountcancellation/accountcancellationactivity", "accountcancellation", null, -1, Integer.MIN_VALUE));
  }
}
