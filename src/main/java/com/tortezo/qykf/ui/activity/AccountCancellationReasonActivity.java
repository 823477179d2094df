/*
 * Screen where the user types a cancellation reason and picks one of the server-provided causes
 * before moving on to code verification. applyData requests the cause list, and on success each
 * named cause becomes a RadioButton whose view id is the cause's sort value; checking a button
 * maps that id back to the cause name kept in mDescription. Edits to the text and radio checks
 * both re-run checkNextPrerequisite, which enables or disables the next button. The next button
 * opens a confirmation dialog whose callbacks can fetch and show the service agreement, and
 * agreeing in either dialog closes this screen and opens the verify screen with the reason and
 * description.
 */
package com.tortezo.qykf.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.manager.AppARouterManager;
import com.tortezo.qykf.model.net.bean.AccountCancellationCauseBean;
import com.tortezo.qykf.model.net.bean.AgreementBean;
import com.tortezo.qykf.model.net.body.AccountCancellationAgreementBody;
import com.tortezo.qykf.model.net.body.AccountCancellationCauseBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.AccountCancellationReasonPresenter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.ui.widget.AccountCancellationDialog;
import com.tortezo.qykf.ui.widget.AgreementDialog;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.util.ZDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountCancellationReasonActivity extends BaseActivity implements BaseContract.AccountCancellationReasonView {

    /**
     * Latest text of the reason field, refreshed after every edit and passed on to the verify
     * screen.
     */
    private String mReason;

    // 注销原因描述
    private String mDescription;

    BaseContract.AccountCancellationReasonPresenter mPresenter;

    @BindView(R.id.img_back)
    ImageView mImgBack;

    @BindView(R.id.et_reason)
    EditText mEtReason;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    LayoutInflater mInflater;

    /**
     * Cause entries from the last successful load; the radio group's checked id is matched against
     * each entry's sort value to find its name.
     */
    List<AccountCancellationCauseBean.ParamBodyDTO.SysConfigListDTO> mAccountCancellationCauseBeans = new ArrayList<>();

    @Override
    protected void findView() {
        mInflater = LayoutInflater.from(this);
        mPresenter = new AccountCancellationReasonPresenter(this);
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
                mReason = mEtReason.getText().toString();
                checkNextPrerequisite();
            }
        });

        // 下一步
        mBtnNext.setOnClickListener(v -> {
            ZDialogUtils.alertAccountCancellationDialog(this, listen);
        });

        // 选中原因
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Radio ids were set from getSort, so the first entry with the same sort wins; if none
            // matches, mDescription keeps its previous value.
            for (AccountCancellationCauseBean.ParamBodyDTO.SysConfigListDTO bean : mAccountCancellationCauseBeans) {
                if (bean.getSort() == checkedId) {
                    mDescription = bean.getName();
                    break;
                }
            }
            checkNextPrerequisite();
        });
    }

    /**
     * 检查下一步按钮是否可用
     */
    private void checkNextPrerequisite() {
        // Trimming rejects input that is only whitespace, so "   " disables the button just like
        // an empty field.
        if (TextUtils.isEmpty(mReason) || TextUtils.isEmpty(mReason.trim())) {
            mBtnNext.setEnabled(false);
            return;
        }
        // A cause choice is demanded only when causes were loaded: reason "x" with three causes
        // and none checked stays disabled, while reason "x" with an empty list enables the button.
        if (mAccountCancellationCauseBeans.size() >= 1 && TextUtils.isEmpty(mDescription)) {
            mBtnNext.setEnabled(false);
        } else {
            mBtnNext.setEnabled(true);
        }
    }

    @Override
    protected void applyData() {
        mPresenter.loadAccountCancellationCause(new AccountCancellationCauseBody().buildBody("findlist_sys_config"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_cancellation_reason;
    }



    /**
     * 注销账号前填写注销原因下的 -> 是否已晓知注销协议dialog
     */
    AccountCancellationDialog.AgreementDialogListen listen = new AccountCancellationDialog.AgreementDialogListen() {
        @Override
        public void onClause() {
            //获取并展示用户服务协议
            mPresenter.loadAgreement(new AccountCancellationAgreementBody().buildBody("clause_find"));
        }

        @Override
        public void onAgree() {
            // This screen is finished before the verify screen starts, and an empty description is
            // sent as the fixed text "其他原因".
            ActivityManager.getInstance().finishActivity(AccountCancellationReasonActivity.this);
            AppARouterManager.getInstance().startAccountCancellationVerifyActivity(
                    AccountCancellationReasonActivity.this,
                    mReason,
                    TextUtils.isEmpty(mDescription) ? "其他原因" : mDescription
            );
        }

        @Override
        public void onCancel() {
        }
    };


    /**
     * 加载中
     */
    @Override
    public void showLoadingView() {
        showLoading();
    }

    /**
     * 加载完成
     */
    @Override
    public void hideLoadingView() {
        hideLoading();
    }


    /**
     * 用户服务协议展示
     */
    @Override
    public void onLoadAgreementSuccess(AgreementBean bean) {
        // If the response lacks a body, data or content, the dialog still opens, with an empty
        // string as its text.
        AgreementDialog dialog = (bean.getParamBody() != null && bean.getParamBody().getData() != null && !TextUtils.isEmpty(bean.getParamBody().getData().getContent())) ?
                ZDialogUtils.alertAgreementDialog(this, bean.getParamBody().getData().getContent())
                : ZDialogUtils.alertAgreementDialog(this, "");
        dialog.setAgreementDialogListen(new AgreementDialog.AgreementDialogListen() {
            @Override
            public void onCancel() {
                // Declining the agreement closes this whole screen, not only the dialog.
                ActivityManager.getInstance().finishActivity(AccountCancellationReasonActivity.this);
            }

            @Override
            public void onAgree() {
                ActivityManager.getInstance().finishActivity(AccountCancellationReasonActivity.this);
                AppARouterManager.getInstance().startAccountCancellationVerifyActivity(
                        AccountCancellationReasonActivity.this,
                        mReason,
                        TextUtils.isEmpty(mDescription) ? "其他原因" : mDescription
                );
            }

        });
    }

    @Override
    public void onLoadAgreementFail(int error, String msg) {
        LogUtil.d("获取协议错误 -> error -> " + error + " , mExMsg -> " + msg);
        ToastUtils.showShort("获取协议错误-> " + error + ":" + msg);
    }


    /**
     * 注销账号原因列表
     */
    @Override
    public void onLoadAccountCancellationCauseSuccess(AccountCancellationCauseBean bean) {
        // The list is cleared first so entries from an earlier load do not stay in it; new entries
        // and radio buttons are added only when the response carries a config list.
        mAccountCancellationCauseBeans.clear();
        if (bean.getParamBody() != null && bean.getParamBody().getSysConfigList() != null) {
            mAccountCancellationCauseBeans.addAll(bean.getParamBody().getSysConfigList());
            notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadAccountCancellationCauseFail(int error, String msg) {
        LogUtil.d("注销账号原因列表-> error -> " + error + " , mExMsg -> " + msg);
    }


    /**
     * 刷新注销原因列表
     */
    private void notifyDataSetChanged() {
        for (AccountCancellationCauseBean.ParamBodyDTO.SysConfigListDTO bean : mAccountCancellationCauseBeans) {
            if (TextUtils.isEmpty(bean.getName())) {
                continue;
            }
            // Passing null as the parent makes the inflated root the RadioButton itself, which is
            // then added to the group with explicit layout params.
            RadioButton radioButton = (RadioButton) mInflater.inflate(R.layout.layout_account_cancellation_cause, null);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
            radioButton.setText(bean.getName());
            // Using sort as the view id is what lets the checked-change listener find the entry
            // again; entries with empty names get no button.
            radioButton.setId(bean.getSort());
            mRadioGroup.addView(radioButton, params);
        }
    }
}
