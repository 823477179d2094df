/*
 * Maps each route group name to the class that holds that group's routes, so a router can tell
 * from a path's first segment which group loader to run. Only classes are stored here, not
 * instances. Each group class adds its routes to a separate map when its own loadInto is called,
 * so groups can be set up one at a time as needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Keys are case-sensitive strings, so "examination", "examinationComplete" and
    // "examinationDetail" are three separate entries. A repeated key would replace the class
    // stored earlier.
    routes.put("ActionComplete", ARouter$$Group$$ActionComplete.class);
    routes.put("ActivityEstimate", ARouter$$Group$$ActivityEstimate.class);
    routes.put("aitrain", ARouter$$Group$$aitrain.class);
    routes.put("accountcancellation", ARouter$$Group$$accountcancellation.class);
    routes.put("clockShare", ARouter$$Group$$clockShare.class);
    routes.put("crop", ARouter$$Group$$crop.class);
    routes.put("electron", ARouter$$Group$$electron.class);
    routes.put("estimateresult", ARouter$$Group$$estimateresult.class);
    routes.put("examination", ARouter$$Group$$examination.class);
    routes.put("examinationComplete", ARouter$$Group$$examinationComplete.class);
    routes.put("examinationDetail", ARouter$$Group$$examinationDetail.class);
    routes.put("followTraining", ARouter$$Group$$followTraining.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("materialsdetail", ARouter$$Group$$materialsdetail.class);
    routes.put("p2p", ARouter$$Group$$p2p.class);
    routes.put("painAbout", ARouter$$Group$$painAbout.class);
    routes.put("plan", ARouter$$Group$$plan.class);
    routes.put("recordList", ARouter$$Group$$recordList.class);
    routes.put("rehabilitation", ARouter$$Group$$rehabilitation.class);
    routes.put("report", ARouter$$Group$$report.class);
    routes.put("rest", ARouter$$Group$$rest.class);
    routes.put("scale", ARouter$$Group$$scale.class);
    routes.put("scaledetail", ARouter$$Group$$scaledetail.class);
    routes.put("scaleresult", ARouter$$Group$$scaleresult.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("sharedoctor", ARouter$$Group$$sharedoctor.class);
    // The key must equal the group string inside that class's routes: "/userinfo/UserInfoActivity"
    // is built with the group "userinfo", which matches this key.
    routes.put("userinfo", ARouter$$Group$$userinfo.class);
    // Last entry. "/web/WebActivity" resolves here through its first segment, "web".
    routes.put("web", ARouter$$Group$$web.class);
  }
}
