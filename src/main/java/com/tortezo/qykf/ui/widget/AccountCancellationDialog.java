/*
 * Centered confirmation dialog, 85% of the screen wide, with three buttons. Each button closes the
 * dialog and then reports the choice to an optional AgreementDialogListen as onClause, onCancel or
 * onAgree. The base dialog calls onCreateView to inflate the layout and find the buttons, then
 * setUiBeforShow to attach click handlers, so the buttons exist by then. onStart centers the
 * window and reapplies the full-screen flags and transparent status bar each time the dialog
 * shows.
 */
package com.tortezo.qykf.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.BarUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.tortezo.qykf.R;

public class AccountCancellationDialog extends BaseDialog<AccountCancellationDialog> {

    private Button mBtnClause;
    private Button mBtnCancel;
    private Button mBtnConfirm;

    public AccountCancellationDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        View inflate = View.inflate(getContext(), R.layout.dialog_account_cancellation, null);
        mBtnClause = inflate.findViewById(R.id.btn_clause);
        mBtnCancel = inflate.findViewById(R.id.btn_cancel);
        mBtnConfirm  = inflate.findViewById(R.id.btn_confirm);
        return inflate;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 设置Dialog位置居中
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // 状态栏透明
        BarUtils.transparentStatusBar(getWindow());
        // 底部导航栏颜色
        BarUtils.setNavBarColor(getWindow(), mContext.getResources().getColor(R.color.white_transparent));
    }

    @Override
    public void setUiBeforShow() {
        // Dismiss runs before the callback, so a listener that opens another dialog or screen does
        // so with this one already closed. With no listener set, a click only closes the dialog.
        mBtnClause.setOnClickListener(view -> {
            dismiss();
            if (agreementDialogListen!=null) {
                agreementDialogListen.onClause();
            }
        });
        mBtnCancel.setOnClickListener(view -> {
            dismiss();
            if (agreementDialogListen!=null) {
                agreementDialogListen.onCancel();
            }
        });
        mBtnConfirm.setOnClickListener(view -> {
            dismiss();
            if (agreementDialogListen!=null) {
                agreementDialogListen.onAgree();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }

    /**
     * Optional, and it can be set before or after show, because it is read only when a button is
     * clicked.
     */
    private AgreementDialogListen agreementDialogListen;

    public AgreementDialogListen getAgreementDialogListen() {
        return agreementDialogListen;
    }

    public void setAgreementDialogListen(AgreementDialogListen agreementDialogListen) {
        this.agreementDialogListen = agreementDialogListen;
    }

    public interface AgreementDialogListen{
        void onClause();
        void onCancel();
        void onAgree();
    }
}
