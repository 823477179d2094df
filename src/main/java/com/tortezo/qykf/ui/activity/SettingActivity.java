/*
 * Settings menu. Each of three rows opens another screen through the routing manager, passing this
 * activity as the starting context, and the back image finishes this screen. There is no data to
 * load, so findView and applyData are empty.
 */
package com.tortezo.qykf.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tortezo.qykf.R;
import com.tortezo.qykf.manager.ActivityManager;
import com.tortezo.qykf.manager.AppARouterManager;
import com.tortezo.qykf.ui.base.BaseActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.linear_account_cancellation)
    LinearLayout mLinearAccountCancellation;
    @BindView(R.id.linear_feedback)
    LinearLayout mLinearFeedback;
    @BindView(R.id.linear_privacy_agreement)
    LinearLayout mLinearPrivacyAgreement;

    @Override
    protected void findView() {}

    @Override
    protected void setListener() {
        mImgBack.setOnClickListener(v -> ActivityManager.getInstance().finishActivity(this));
        // Each row only opens its target screen. Nothing besides this activity is passed along,
        // and this screen does not finish itself here.
        mLinearAccountCancellation.setOnClickListener(v -> {
            AppARouterManager.getInstance().startAccountCancellationActivity(this);
        });
        mLinearFeedback.setOnClickListener(v -> {
            AppARouterManager.getInstance().startFeedbackActivity(this);
        });
        mLinearPrivacyAgreement.setOnClickListener(v -> {
            AppARouterManager.getInstance().startPrivacyAgreementActivity(this);
        });
    }

    @Override
    protected void applyData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }
}
