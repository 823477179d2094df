/*
 * Registers the recordList group's one activity route in ARouter's route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tortezo.qykf.model.recordlist.RecordListActivity;

import java.util.Map;

public class ARouter$$Group$$recordList implements IRouteGroup {
  /**
   * ARouter calls this when the recordList group is first needed. The entry goes under the
   * mixed-case key, while the RouteMeta keeps the lowercase path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "type" is a String (type code 8), "bean" a Parcelable (type code 10).
    atlas.put("/recordList/RecordListActivity", RouteMeta.build(RouteType.ACTIVITY, RecordListActivity.class, "/recordlist/recordlistactivity", "recordList", new java.util.HashMap<String, Integer>(){{put("type", 8); put("bean", 10); }}, -1, Integer.MIN_VALUE));
  }
}
