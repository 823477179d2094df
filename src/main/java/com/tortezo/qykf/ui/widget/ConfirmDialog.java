/*
 * Centered single-button dialog, 85% of the screen wide, that shows a message and closes on
 * confirm. On confirm it calls onAgree on an optional DialogListen. The message comes from
 * setTextContent: it is stored for onCreateView, or set directly once the title view exists.
 * onStart recenters the window and reapplies the full-screen system bar styling on each show.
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

public class ConfirmDialog extends BaseDialog<ConfirmDialog> {

    private TextView mTvTitle;
    private Button mBtnConfirm;
    private String mContent;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        View inflate = View.inflate(getContext(), R.layout.dialog_confirm, null);
        mTvTitle = inflate.findViewById(R.id.tv_title);
        mBtnConfirm  = inflate.findViewById(R.id.btn_confirm);
        // Null or empty content keeps the layout's default title text.
        if (!TextUtils.isEmpty(mContent)) {
            mTvTitle.setText(mContent);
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
        // Dismiss happens before the callback, and a missing listener just closes the dialog.
        mBtnConfirm.setOnClickListener(view -> {
            dismiss();
            if (dialogListen !=null) {
                dialogListen.onAgree();
            }
        });
    }

    /**
     * Can be called before or after show; the text is stored either way and applied once the view
     * exists.
     */
    public void setTextContent(String content) {
        mContent =content;
        if (mTvTitle!=null) {
            mTvTitle.setText(content);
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

    private DialogListen dialogListen;

    public DialogListen getDialogListen() {
        return dialogListen;
    }

    public void setDialogListen(DialogListen dialogListen) {
        this.dialogListen = dialogListen;
    }

    public interface DialogListen {
        void onAgree();
    }
}
