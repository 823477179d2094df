/*
 * Centered two-button dialog, 85% of the screen wide, with a text body. Cancel and confirm each
 * close the dialog and then call onCancel or onDefinite on an optional listener. onCreateView
 * inflates the layout and applies any text stored earlier, and setUiBeforShow wires the buttons.
 * setTextContent works before or after the view exists, because it both stores the text and sets
 * it directly when the TextView is present. onStart recenters the window and reapplies the
 * full-screen system bar styling on each show.
 */
package com.tortezo.qykf.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.tortezo.qykf.R;

public class CommonDoubleButtonDialog extends BaseDialog<CommonDoubleButtonDialog> {

    private TextView mTvContent;
    private Button mBtnCancel;
    private Button mBtnConfirm;
    private String mTextContent;

    public CommonDoubleButtonDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        View inflate = View.inflate(getContext(), R.layout.dialog_common_double_button, null);
        mTvContent = inflate.findViewById(R.id.tv_content);
        mBtnCancel = inflate.findViewById(R.id.btn_cancel);
        mBtnConfirm  = inflate.findViewById(R.id.btn_confirm);
        // Applies text given to setTextContent before the view was built. Null or empty text keeps
        // the layout's own text.
        if (!TextUtils.isEmpty(mTextContent)) {
            mTvContent.setText(mTextContent);
        }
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
        // Both buttons dismiss first and then call the listener, which is read at click time and
        // may be null.
        mBtnCancel.setOnClickListener(view -> {
            dismiss();
            if (agreementDialogListen!=null) {
                agreementDialogListen.onCancel();
            }
        });
        mBtnConfirm.setOnClickListener(view -> {
            dismiss();
            if (agreementDialogListen!=null) {
                agreementDialogListen.onDefinite();
            }
        });
    }
    /**
     * Before onCreateView the TextView is null, so only the stored copy is kept; after that, the
     * text shows at once.
     */
    public void setTextContent(String content) {
        mTextContent =content;
        if (mTvContent!=null) {
            mTvContent.setText(content);
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }

    private AgreementDialogListen agreementDialogListen;

    public AgreementDialogListen getAgreementDialogListen() {
        return agreementDialogListen;
    }

    public void setAgreementDialogListen(AgreementDialogListen agreementDialogListen) {
        this.agreementDialogListen = agreementDialogListen;
    }

    public interface AgreementDialogListen{
        void onCancel();
        void onDefinite();
    }
}
