/*
 * Holds a whole action template parsed from JSON: base info, quota, display info, resources,
 * detection items and three lists of guidance process steps. createFromJson builds an instance
 * with Gson and attaches the app context, which isValidActionConfig then needs to compare the
 * template's minimum version with the installed app version before it checks the required parts.
 * The setters for resources and detection items also pass those lists to the shared
 * QYResourceManage and QYDetectionItemManage singletons, from which findDefaultGuideResource and
 * BonesPoint look items up. Gson fills fields directly and does not call those setters. The find
 * methods pick process steps by position or by id.
 */
package com.tortezo.aitrain.ai.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tortezo.aitrain.utils.QYDetectionItemManage;
import com.tortezo.aitrain.utils.QYResourceManage;

import java.io.Serializable;
import java.util.List;

public class ActionTemplateConfig implements Serializable {

    @SerializedName("training_side_detection")
    private QYTrainingSide trainingSideDetection;

    /**
     * 动作的基础信息
     */
    @SerializedName("action_base_info")
    private ActionBaseInfo actionBaseInfo;

    /**
     * 动作计划量，描述动作的训练计划
     */
    @SerializedName("action_quota")
    private ActionQuota actionQuota;

    /**
     * 模型的页面展示信息
     */
    @SerializedName("base_ui")
    private ActionPresentation actionPresentation;

    /**
     * 动作素材列表信息
     */
    @SerializedName("resources")
    private List<QYResource> resources;

    public void setTrainingSideDetection(QYTrainingSide trainingSideDetection) {
        this.trainingSideDetection = trainingSideDetection;
    }

    public QYTrainingSide getTrainingSideDetection() {
        return trainingSideDetection;
    }

    /**
     * 动作的检测项
     */
    @SerializedName("detection_items")
    private List<DetectionItem> detectionItems;

    /**
     * 开始引导的主流程
     */
    @SerializedName("start_process")
    private List<ActionProcess> startProcessList;

    /**
     * 换边引导流程
     */
    @SerializedName("side_change_process")
    private List<ActionProcess> sideChangeProcessList;

    /**
     * 引导流程
     */
    @SerializedName("guide_process")
    private List<ActionProcess> guideProcessList;

    /**
     * Marked transient, so both Gson and Java serialization leave it out, and createFromJson is
     * the only place that sets it. An instance built any other way has a null context, so the
     * version check fails inside its try block and is skipped.
     */
    private transient Context mContext;

    /**
     * 动作模板配置检查（基础字段是否完整）
     * @param actionTemplateConfig 动作模板
     */
    public static boolean isValidActionConfig(ActionTemplateConfig actionTemplateConfig){
        // A null template counts as invalid rather than raising an error; otherwise the private
        // isValid decides.
        if (actionTemplateConfig == null){
            return false;
        }
        return actionTemplateConfig.isValid();
    }


    /**
     * Gson returns null for empty or null JSON, which makes the context assignment throw
     * NullPointerException, and malformed JSON throws from fromJson itself. Because parsing
     * bypasses the setters, the resource and detection-item registries are not updated here.
     */
    public static ActionTemplateConfig createFromJson(Context appContext, String actionJsonContent){
        Gson gson = new Gson();
        ActionTemplateConfig actionTemplateConfig = gson.fromJson(actionJsonContent, ActionTemplateConfig.class);
        actionTemplateConfig.mContext = appContext;
        return actionTemplateConfig;
    }

    public ActionBaseInfo getActionBaseInfo() {
        return actionBaseInfo;
    }

    public void setActionBaseInfo(ActionBaseInfo actionBaseInfo) {
        this.actionBaseInfo = actionBaseInfo;
    }

    public ActionQuota getActionQuota() {
        return actionQuota;
    }

    public void setActionQuota(ActionQuota actionQuota) {
        this.actionQuota = actionQuota;
    }

    public ActionPresentation getActionPresentation() {
        return actionPresentation;
    }

    public void setActionPresentation(ActionPresentation actionPresentation) {
        this.actionPresentation = actionPresentation;
    }

    public List<QYResource> getResources() {
        return resources;
    }

    public void setResources(List<QYResource> resources) {
        this.resources = resources;
        // The registry is a singleton shared by every instance, and findDefaultGuideResource looks
        // resources up there, not in this field.
        QYResourceManage.getInstance().updateResources(resources);
    }

    public List<DetectionItem> getDetectionItems() {
        return detectionItems;
    }

    public void setDetectionItems(List<DetectionItem> detectionItems) {
        this.detectionItems = detectionItems;
        // BonesPoint.convertBonePoints resolves reference points through this same shared
        // registry.
        QYDetectionItemManage.getInstance().updateDetectionItems(detectionItems);
    }

    public List<ActionProcess> getStartProcessList() {
        return startProcessList;
    }

    public void setStartProcessList(List<ActionProcess> startProcessList) {
        this.startProcessList = startProcessList;
    }

    public List<ActionProcess> getSideChangeProcessList() {
        return sideChangeProcessList;
    }

    public void setSideChangeProcessList(List<ActionProcess> sideChangeProcessList) {
        this.sideChangeProcessList = sideChangeProcessList;
    }

    public List<ActionProcess> getGuideProcessList() {
        return guideProcessList;
    }

    public void setGuideProcessList(List<ActionProcess> guideProcessList) {
        this.guideProcessList = guideProcessList;
    }


    public QYResource findDefaultGuideResource(){
        // Throws NullPointerException when actionPresentation is null, so call it only on a
        // template that passed isValidActionConfig.
        return QYResourceManage.getInstance().findResource(getActionPresentation().getGuideDefaultResource());
    }

    /**
     * 查找第一个主流程
     */
    public ActionProcess findFirstStartActionProcess(){
        // CollectionUtils.isEmpty treats a null list like an empty one, so a missing start_process
        // key yields null here.
        if (CollectionUtils.isEmpty(startProcessList)){
            return null;
        }
        return startProcessList.get(0);
    }

    /**
     * 按id查找主流程
     */
    public ActionProcess findNextStartActionProcess(String fromId){
        // Despite the method name, this returns the step whose id equals fromId, not the step
        // after it. The first match wins on duplicate ids, a null or unknown fromId gives null,
        // and an entry with a null id throws NullPointerException.
        if (CollectionUtils.isEmpty(startProcessList)){
            return null;
        }
        for (ActionProcess actionProcess : startProcessList){
            if (actionProcess.getId().equals(fromId)){
                return actionProcess;
            }
        }
        return null;
    }



    /**
     * 查找第一个引导流程
     */
    public ActionProcess findFirstGuideActionProcess(){
        if (CollectionUtils.isEmpty(guideProcessList)){
            return null;
        }
        return guideProcessList.get(0);
    }

    /**
     * 按id查找引导流程
     */
    public ActionProcess findNextGuideActionProcess(String fromId){
        // Same id match as findNextStartActionProcess, over the guide list.
        if (CollectionUtils.isEmpty(guideProcessList)){
            return null;
        }
        for (ActionProcess actionProcess : guideProcessList){
            if (actionProcess.getId().equals(fromId)){
                return actionProcess;
            }
        }
        return null;
    }


    /**
     * 查找第一个换边指引流程
     */
    public ActionProcess findFirstSideChangeActionProcess(){
        if (CollectionUtils.isEmpty(sideChangeProcessList)){
            return null;
        }
        return sideChangeProcessList.get(0);
    }

    /**
     * 按id查找换边指引流程
     */
    public ActionProcess findNextSideChangeActionProcess(String fromId){
        // Same id match as findNextStartActionProcess, over the side-change list.
        if (CollectionUtils.isEmpty(sideChangeProcessList)){
            return null;
        }
        for (ActionProcess actionProcess : sideChangeProcessList){
            if (actionProcess.getId().equals(fromId)){
                return actionProcess;
            }
        }
        return null;
    }


    //-------校验相关------

    private boolean isValid() {

        // Checked first because the version check below reads actionBaseInfo.
        if (actionBaseInfo == null){
            //基础字段信息检查
            return false;
        }
        //检查版本信息
        if (!TextUtils.isEmpty(actionBaseInfo.getMinVersion())){
            try {
                PackageManager packageManager = mContext.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
                // Only the text before the first hyphen is compared, so a versionName of
                // "2.10.1-beta" becomes "2.10.1". Any exception in this block, such as a null
                // context or versionName, is printed and the version check counts as passed.
                String[] appVersions = packageInfo.versionName.split("-");
                String appVersion = appVersions[0];
                // Dot-separated parts are compared numerically, one by one. For example, min "2.3.0"
                // against app "2.10.1" passes, since 3 < 10.
                if (compareVersions(actionBaseInfo.getMinVersion(), appVersion) > 0){
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The start and side-change lists, resources and training side detection are optional
        // here; only the guide list and the detection items must be present and non-empty.
        if (actionPresentation == null
                || actionQuota == null
                || CollectionUtils.isEmpty(detectionItems)
                || CollectionUtils.isEmpty(guideProcessList)){
            //基础字段信息检查
            return false;
        }

        if (!actionQuota.isValid()){
            return false;
        }

        // Each detection item must pass its own isValid, and one failure rejects the whole
        // template.
        for (DetectionItem detectionItem : detectionItems){
            if (!detectionItem.isValid()){
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a negative, zero or positive number, like compareTo. The shorter string is padded
     * with "0" parts, so "1.2" equals "1.2.0". A part that is not a whole number falls back to
     * case-insensitive text comparison for that position, so "1.rc1" against "1.2" compares "rc1"
     * with "2" and comes out greater.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                c = sa.compareToIgnoreCase(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }


}
