/*
 * Registers the two activities of the aitrain group, a horizontal and a vertical training screen.
 * Both declare the same three typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.aitrain.AITrainingHorizontalActivity;
import com.tortezo.qykf.model.aitrain.AITrainingVerticalActivity;

import java.util.Map;

public class ARouter$$Group$$aitrain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // packageAction is a Parcelable (10), fileLocalPath is a String (8) and actionTemplateConfig
    // is a Serializable (9). Each call builds a fresh anonymous HashMap.
    atlas.put("/aitrain/AITrainingHorizontalActivity", RouteMeta.build(RouteType.ACTIVITY, AITrainingHorizontalActivity.class, "/aitrain/aitraininghorizontalactivity", "aitrain", new java.util.HashMap<String, Integer>(){{put("packageAction", 10); put("fileLocalPath", 8); put("actionTemplateConfig", 9); }}, -1, -2147483648));
    // This route has the same extras and type codes as the horizontal one. Only the key, the path
    // and the target class differ.
    atlas.put("/aitrain/AITrainingVerticalActivity", RouteMeta.build(RouteType.ACTIVITY, AITrainingVerticalActivity.class, "/aitrain/aitrainingverticalactivity", "aitrain", new java.util.HashMap<String, Integer>(){{put("packageAction", 10); put("fileLocalPath", 8); put("actionTemplateConfig", 9); }}, -1, -2147483648));
  }
}
