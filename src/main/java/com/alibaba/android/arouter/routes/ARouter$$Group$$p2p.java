/*
 * Registers the p2p group's one route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.p2p.P2PActivity;

import java.util.Map;

public class ARouter$$Group$$p2p implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // contactId and contactNickName are Strings (type code 8), and index is an int (type code 3).
    atlas.put("/p2p/P2PActivity", RouteMeta.build(RouteType.ACTIVITY, P2PActivity.class, "/p2p/p2pactivity", "p2p", new java.util.HashMap<String, Integer>(){{put("contactId", 8); put("index", 3); put("contactNickName", 8); }}, -1, Integer.MIN_VALUE));
  }
}
