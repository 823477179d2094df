package com.tortezo.qykf.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tortezo.qykf.common.utils.RouterHelper;
import com.tortezo.qykf.model.net.bean.TrainingProgramDetailBean;
import com.tortezo.qykf.pose.model.ActionTemplateConfig;
import com.tortezo.qykf.ui.activity.AccountCancellationVerifyActivity;
import com.tortezo.qykf.ui.activity.ActionProgramListActivity;
import com.tortezo.qykf.ui.activity.WelcomeActivity;
import com.tortezo.qykf.ui.activity.pose.QYAITrainingActivity;
import com.tortezo.qykf.ui.activity.pose.QYAITrainingHorizontalActivity;

/**
 * Opens the screens the other version's screens lead to, each with the extras it reads. A screen
 * that stands twice opens its main copy.
 */
public class AppARouterManager {

    private static final AppARouterManager INSTANCE = new AppARouterManager();

    public static AppARouterManager getInstance() {
        return INSTANCE;
    }

    public void startLoginActivity(Context context) {
        RouterHelper.openLoginActivity(context);
    }

    public void startMainActivity(Context context) {
        RouterHelper.openMainActivity(context);
    }

    public void startSettingActivity(Context context) {
        RouterHelper.openSettingActivity(context);
    }

    public void startWelcomeActivity(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    public void startActionProgramListActivity(Context context, int actionPackageId, int actionPackageType) {
        context.startActivity(new Intent(context, ActionProgramListActivity.class)
                .putExtra("intent_action_package_id", actionPackageId)
                .putExtra("intent_action_package_type", actionPackageType));
    }

    /** The video-guided training screen, at the action in position of the list given as JSON. */
    public void startPlayActivity(Context context, int sort, String videoData, int position, int actionPackageId) {
        context.startActivity(new Intent().setClassName(context, "com.tortezo.qykf.ui.activity.PlayVideoActivity")
                .putExtra("intent_action_select_position", position)
                .putExtra("intent_action_package_id", actionPackageId)
                .putExtra("intent_action_video_data", videoData));
    }

    public void startAccountCancellationVerifyActivity(Context context, String reason, String description) {
        context.startActivity(new Intent(context, AccountCancellationVerifyActivity.class)
                .putExtra("intent_action_reason", reason)
                .putExtra("intent_action_description", description));
    }

    /**
     * The AI training of the action, on the screen of the orientation its config supports (the
     * vertical one unless only HORIZONTAL is given); it answers request 666 with 666 once done.
     */
    public void startAiTrainingPrepareActivity(Activity activity, ActionTemplateConfig config,
                                               TrainingProgramDetailBean.ParamBodyDTO.ListDTO action) {
        boolean horizontal = !config.getSupportDeviceOrientation().contains("VERTICAL")
                && config.getSupportDeviceOrientation().contains("HORIZONTAL");
        activity.startActivityForResult(new Intent(activity, horizontal ? QYAITrainingHorizontalActivity.class : QYAITrainingActivity.class)
                .putExtra("intent_action_ai_config_bean", config)
                .putExtra("intent_ai_action_detail_bean", action), 666);
    }
}
