/*
 * Registers the examinationComplete group's only route in ARouter's route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.examinationcomplete.ExaminationCompleteActivity;

import java.util.Map;

public class ARouter$$Group$$examinationComplete implements IRouteGroup {
  /**
   * ARouter calls this with the shared map. The entry is stored under the mixed-case key, with -1
   * priority and Integer.MIN_VALUE flags.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "actionPackageId" is a String (type code 8); the syringe copies it into collectionId.
    atlas.put("/examinationComplete/ExaminationCompleteActivity", RouteMeta.build(RouteType.ACTIVITY, ExaminationCompleteActivity.class, "/examinationcomplete/examinationcompleteactivity", "examinationComplete", new java.util.HashMap<String, Integer>(){{put("actionPackageId", 8); }}, -1, -2147483648));
  }
}
