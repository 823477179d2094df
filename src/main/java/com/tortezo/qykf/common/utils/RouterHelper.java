/*
 * Starts screens through ARouter. Each method builds a fixed route path, attaches its arguments as
 * extras under string keys and navigates. The target activity must read the same keys, so renaming
 * a key here without also changing its receiver loses the value. Methods that take an Activity
 * navigate with request code 200, so their results return to that activity's onActivityResult
 * under that code. Methods that take a Context start the screen without waiting for a result.
 */
package com.tortezo.qykf.common.utils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tortezo.aitrain.ai.bean.ActionQuota;
import com.tortezo.aitrain.ai.bean.ActionTemplateConfig;
import com.tortezo.qykf.common.response.ExaminationDetailBean;
import com.tortezo.qykf.common.response.ExaminationListBean;
import com.tortezo.qykf.common.response.PackageAction;
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean;
import com.tortezo.qykf.common.response.ScaleBean;
import com.tortezo.qykf.common.response.ScaleListBean;

public class RouterHelper {
    /**
     * 打开主页面
     */
    public static void openMainActivity(Context context) {
        // No extras are attached; the same holds for every open method here that takes only a
        // context.
        ARouter.getInstance().build("/main/MainActivity")
                .navigation(context);
    }

    /**
     * 打开登录页面
     */
    public static void openLoginActivity(Context context) {
        ARouter.getInstance().build("/login/LoginActivity")
                .navigation(context);
    }

    /**
     * 打开康复页面
     */
    public static void openRehabilitationActivity(Context context, int index, PatientSubpackageServiceBean bean) {
        // index is sent as an int and bean as a Parcelable, so the receiver must read them with
        // the matching typed getters.
        ARouter.getInstance().build("/rehabilitation/RehabilitationActivity")
                .withInt("index", index)
                .withParcelable("bean", bean)
                .navigation(context);
    }

    /**
     * 打开康复素材页面
     */
    public static void openMaterialsDetailsActivity(Context context, String id) {
        ARouter.getInstance().build("/materialsdetail/MaterialsDetailActivity")
                .withString("id", id)
                .navigation(context);
    }

    /**
     * 打开完善个人信息页面
     */
    public static void openUserInfoActivity(Context context) {
        ARouter.getInstance().build("/userinfo/UserInfoActivity")
                .navigation(context);
    }

    /**
     * 打开分享联系人页面
     */
    public static void openShareDoctorActivity(Context context) {
        ARouter.getInstance().build("/sharedoctor/ShareDoctorActivity")
                .navigation(context);
    }

    /**
     * 分享图页面
     */
    public static void openClockShareActivity(Context context, int type) {
        ARouter.getInstance().build("/clockShare/ClockShareActivity")
                .withInt("type", type)
                .navigation(context);
    }

    /**
     * 海报分享页面
     */
    public static void openSharePosterActivity(Context context, String content) {
        // content is the only extra; this route shares the /clockShare group with
        // openClockShareActivity.
        ARouter.getInstance().build("/clockShare/SharePosterActivity")
                .withString("content", content)
                .navigation(context);
    }

    /**
     * 设置页面
     */
    public static void openSettingActivity(Context context) {
        ARouter.getInstance().build("/setting/SettingActivity")
                .navigation(context);
    }

    /**
     * 账号注销页面
     */
    public static void openAccountCancellationActivity(Context context) {
        ARouter.getInstance().build("/accountcancellation/AccountCancellationActivity")
                .navigation(context);
    }

    /**
     * 网页
     */
    public static void openWebActivity(Context context, String url,String title) {
        // The parameters come in the order url then title, but the extras are keyed by name, so
        // the order of the withString calls does not matter. Swapping the two arguments at a call
        // site would matter.
        ARouter.getInstance().build("/web/WebActivity")
                .withString("title", title)
                .withString("url", url)
                .navigation(context);
    }

    /**
     * 复查管理
     */
    public static void openExaminationActivity(Context context) {
        ARouter.getInstance().build("/examination/ExaminationActivity")
                .navigation(context);
    }

    /**
     * 复查详情
     */
    public static void openExaminationDetailActivity(Context context, ExaminationListBean examinationListBean) {
        // The ExaminationListBean is sent under the key scaleBean, the same key
        // openElectronActivity uses for it.
        ARouter.getInstance().build("/examinationDetail/ExaminationDetailActivity")
                .withParcelable("scaleBean", examinationListBean)
                .navigation(context);
    }

    /**
     * 量表评估
     */
    public static void openScaleActivity(Context context) {
        ARouter.getInstance().build("/scale/ScaleActivity")
                .navigation(context);
    }

    /**
     * 量表答题
     */
    public static void openScaleAnswerActivity(Context context, ScaleBean scaleBean) {
        // ScaleBean is sent under the key scaleBean, the same key name the examination detail
        // route uses for a different type.
        ARouter.getInstance().build("/scale/ScaleAnswerActivity")
                .withParcelable("scaleBean", scaleBean)
                .navigation(context);
    }

    /**
     * 康复方案
     */
    public static void openPlanActivity(Context context) {
        ARouter.getInstance().build("/plan/PlanActivity")
                .navigation(context);
    }

    /**
     * 系统量表
     */
    public static void openScaleDetailActivity(Activity activity, String configId) {
        // navigation(activity, 200) starts the screen for a result, so the caller must be an
        // Activity for the request code to come back.
        ARouter.getInstance().build("/scaledetail/ScaleDetailActivity")
                .withString("configId", configId)
                .navigation(activity, 200);
    }

    /**
     * 自评量表
     */
    public static void openActivityEstimateActivity(Activity activity, String configId) {
        // Has the same shape as openScaleDetailActivity: configId as a String extra and request
        // code 200. Only the route differs.
        ARouter.getInstance().build("/ActivityEstimate/ActivityEstimateActivity")
                .withString("configId", configId)
                .navigation(activity, 200);
    }

    /**
     * 系统量表结果页面
     */
    public static void openScaleResultActivity(Activity activity, String configId) {
        // The two result screens also use request code 200, so a caller that opens several of
        // these screens cannot tell the returns apart by the request code alone.
        ARouter.getInstance().build("/scaleresult/ScaleResultActivity")
                .withString("configId", configId)
                .navigation(activity, 200);
    }

    /**
     * 自评量表结果页面
     */
    public static void openEstimateResultActivity(Activity activity, String configId) {
        ARouter.getInstance().build("/estimateresult/EstimateResultActivity")
                .withString("configId", configId)
                .navigation(activity, 200);
    }

    /**
     * 量表记录列表
     */
    public static void openRecordListActivity(Context context, String title, ScaleListBean scaleListBean) {
        // The title argument is stored under the key type, not title.
        ARouter.getInstance().build("/recordList/RecordListActivity")
                .withString("type", title)
                .withParcelable("bean", scaleListBean)
                .navigation(context);
    }

    /**
     * 跟随训练
     */
    public static void openFollowTrainingActivity(Context context, int index, String actionPackageId) {
        // An actionPackageId equal to "1" always starts at index 0, whatever index was passed; any
        // other id keeps the given index. For example, (3, "1") sends 0 and (3, "2") sends 3.
        if ("1".equals(actionPackageId)) index = 0;
        ARouter.getInstance().build("/followTraining/FollowTrainingActivity")
                .withInt("index", index)
                .withString("actionPackageId", actionPackageId)
                .navigation(context);
    }

    /**
     * 康复训练休息页面
     */
    public static void openRestActivity(Context context, PackageAction packageAction) {
        // The PackageAction is sent as a Parcelable under the key bean.
        ARouter.getInstance().build("/rest/RestActivity")
                .withParcelable("bean", packageAction)
                .navigation(context);
    }

    /**
     * AI训练页面: portrait or landscape as the action's template supports (portrait when it supports
     * both)
     */
    public static void openAiTrainingActivity(Context context, String fileLocalPath, ActionTemplateConfig config, PackageAction packageAction) {
        // config and its action quota must be non-null, because both are dereferenced before
        // navigating.
        boolean vertical = config.getActionQuota().getSupportDeviceOrientation().contains(ActionQuota.DEVICE_VERTICAL);
        // config is sent as a Serializable and packageAction as a Parcelable, so the receiver must
        // read each with the matching getter.
        ARouter.getInstance().build(vertical ? "/aitrain/AITrainingVerticalActivity" : "/aitrain/AITrainingHorizontalActivity")
                .withParcelable("packageAction", packageAction)
                .withString("fileLocalPath", fileLocalPath)
                .withSerializable("actionTemplateConfig", config)
                .navigation(context);
    }

    /**
     * 康复训练计划完成页面
     */
    public static void openActionCompleteActivity(Context context, String actionPackageId) {
        // Sends the real actionPackageId under that key. openExaminationCompleteActivity reuses
        // the same key for a configId.
        ARouter.getInstance().build("/ActionComplete/ActionCompleteActivity")
                .withString("actionPackageId", actionPackageId)
                .navigation(context);
    }

    /**
     * 复查量表完成页面
     */
    public static void openExaminationCompleteActivity(Context context, String configId) {
        // configId is sent under the key actionPackageId, so the completion screen reads it from
        // that key.
        ARouter.getInstance().build("/examinationComplete/ExaminationCompleteActivity")
                .withString("actionPackageId", configId)
                .navigation(context);
    }

    /**
     * 电子签名
     */
    public static void openElectronActivity(Activity activity, ExaminationDetailBean examinationDetailBean, ExaminationListBean examinationListBean) {
        // Passes both beans as Parcelables and waits for a result with request code 200, like the
        // scale screens.
        ARouter.getInstance().build("/electron/ElectronActivity")
                .withParcelable("bean",examinationDetailBean)
                .withParcelable("scaleBean",examinationListBean)
                .navigation(activity,200);
    }

    /**
     * 裁剪页面
     */
    public static void openCropActivity(Context context, String path) {
        // The path argument is sent under the key url.
        ARouter.getInstance().build("/crop/CropActivity")
                .withString("url", path)
                .navigation(context);
    }

    /**
     * 疼痛知识相关
     */
    public static void openPainAboutActivity(Context context) {
        ARouter.getInstance().build("/painAbout/PainAboutActivity")
                .navigation(context);
    }

    /**
     * 我的报告页面
     */
    public static void openReportActivity(Context context) {
        ARouter.getInstance().build("/report/ReportActivity")
                .navigation(context);
    }

    /**
     * 云信页面
     */
    public static void openP2PActivity(Context context, String accid,String name,int main) {
        // accid is sent as contactId, name as contactNickName, and main as the int extra index.
        ARouter.getInstance().build("/p2p/P2PActivity")
                .withString("contactId",accid)
                .withInt("index",main)
                .withString("contactNickName",name)
                .navigation(context);
    }

}
