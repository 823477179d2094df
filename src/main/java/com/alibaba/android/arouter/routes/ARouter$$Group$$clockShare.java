/*
 * Registers the clockShare group's two screens, clock sharing and poster sharing, each with one
 * typed extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.clockshare.ClockShareActivity;
import com.tortezo.qykf.model.clockshare.SharePosterActivity;

import java.util.Map;

public class ARouter$$Group$$clockShare implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // type is declared as an int (type code 3), not a String.
    atlas.put("/clockShare/ClockShareActivity", RouteMeta.build(RouteType.ACTIVITY, ClockShareActivity.class, "/clockshare/clockshareactivity", "clockShare", new java.util.HashMap<String, Integer>(){{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // content is a String extra (type code 8). Priority and extra flags are the same as for the
    // route above.
    atlas.put("/clockShare/SharePosterActivity", RouteMeta.build(RouteType.ACTIVITY, SharePosterActivity.class, "/clockshare/shareposteractivity", "clockShare", new java.util.HashMap<String, Integer>(){{put("content", 8); }}, -1, Integer.MIN_VALUE));
  }
}
