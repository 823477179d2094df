/*
 * Registers the scale group's two routes, the scale list screen and the answer screen. Both share
 * the group name "scale".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.scale.ScaleActivity;
import com.tortezo.qykf.model.scale.ScaleAnswerActivity;

import java.util.Map;

public class ARouter$$Group$$scale implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The list screen declares no extras, so its type map is null. The answer screen below needs
    // one Parcelable.
    atlas.put("/scale/ScaleActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleActivity.class, "/scale/scaleactivity", "scale", null, -1, Integer.MIN_VALUE));
    // "scaleBean" is a Parcelable extra (type code 10).
    atlas.put("/scale/ScaleAnswerActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleAnswerActivity.class, "/scale/scaleansweractivity", "scale", new java.util.HashMap<String, Integer>(){{put("scaleBean", 10); }}, -1, Integer.MIN_VALUE));
  }
}
