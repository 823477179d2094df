/*
 * Lets the user type an opinion and submit it. A text watcher enables the commit button only while
 * the trimmed text is non-empty. Commit builds a body from the text and hands it to the presenter.
 * If the reply's result is 1, a confirmation dialog closes the screen; any other result toasts the
 * returned description. A request failure toasts the error code and message.
 */
package com.tortezo.qykf.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.model.net.bean.FeedbackBean;
import com.tortezo.qykf.model.net.body.FeedbackBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.FeedbackPresenter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.ui.widget.ConfirmDialog;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.util.ZDialogUtils;

public class FeedbackActivity extends BaseActivity implements BaseContract.FeedbackView {


    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    BaseContract.FeedbackPresenter mPresenter;

    @Override
    protected void findView() {
        // The presenter is created here, and onDestroy checks it for null before releasing it.
        mPresenter = new FeedbackPresenter(this);
    }

    @Override
    protected void setListener() {
        mImgBack.setOnClickListener(v -> ActivityManager.getInstance().finishActivity(this));
        mEtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input keeps the button disabled: "  " disables it, while " ok "
                // enables it. The state before the first edit comes from the layout.
                if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
                    mBtnCommit.setEnabled(false);
                } else {
                    mBtnCommit.setEnabled(true);
                }
            }
        });

        mBtnCommit.setOnClickListener(v ->
                commitFeedback());
    }

    private void commitFeedback() {
        FeedbackBody feedbackBody = new FeedbackBody();
        // The untrimmed text is sent; trimming is used only for the enable check.
        feedbackBody.setOpinion(mEtReason.getText().toString());
        // The body is built for the named opinion service.
        mPresenter.loadCommitFeedback(feedbackBody.buildBody("patient_add_opinion_service"));
    }

    @Override
    protected void applyData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter along with the activity.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    @Override
    public void onLoadCommitFeedbackSuccess(FeedbackBean feedbackBean) {
        // A result of 1 counts as success, and agreeing in the dialog closes the activity.
        if (feedbackBean.getResult() == 1) {
            ZDialogUtils.confirmDialogDialog(this, "提交意见成功", new ConfirmDialog.DialogListen() {
                @Override
                public void onAgree() {
                    ActivityManager.getInstance().finishActivity(FeedbackActivity.this);
                }
            });
        } else {
            // Any other result is logged and toasted with its description, and the screen stays
            // open.
            LogUtil.d("提交意见失败-> result -> " + feedbackBean.getResultDesc());
            ToastUtils.showShort("提交意见失败-> result -> " + feedbackBean.getResultDesc());
        }
    }

    @Override
    public void onLoadCommitFeedbackFail(int currentCode, String mExMsg) {
        // On a request failure the code and message are logged and toasted, and the screen stays
        // open so the user can submit again.
        LogUtil.d("onLoadCommitFeedbackFail-> error -> " + currentCode + " , mExMsg -> " + mExMsg);
        ToastUtils.showShort("提交意见失败-> " + currentCode + ":" + mExMsg);
    }
}
