/*
 * Registers the examinationDetail group's one activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.examinationdetail.ExaminationDetailActivity;

import java.util.Map;

public class ARouter$$Group$$examinationDetail implements IRouteGroup {
  /**
   * The key /examinationDetail/ExaminationDetailActivity is what a lookup must match, while the
   * stored path is the lowercase form.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "scaleBean" is a Parcelable (type code 10).
    atlas.put("/examinationDetail/ExaminationDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ExaminationDetailActivity.class, "/examinationdetail/examinationdetailactivity", "examinationDetail", new java.util.HashMap<String, Integer>(){{put("scaleBean", 10); }}, -1, -2147483648));
  }
}
