/*
 * Loading dialog that shows an image loaded by Glide instead of an animated view. Like
 * LoadingDialog, it is non-cancelable and full-screen, but the back key dismisses it and notifies
 * the OnBackDismissDialogListener, if one is set. show applies immersive flags while the window is
 * unfocusable, then makes it focusable again.
 */
package com.tortezo.qykf.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tortezo.qykf.R;
import com.tortezo.qykf.util.LogUtil;

/**
 * loading dialog
 */
public class LoadingDialogOld extends Dialog implements DialogInterface.OnKeyListener {

    private static final String TAG = "LoadingDialog";

    private ImageView mLoadingIv;

    private String loadMessage;
    private OnBackDismissDialogListener onBackDismissDialogListener;

    public LoadingDialogOld(Context context, String loadMessage) {
        // The delegated constructor runs init before loadMessage is set; onCreate reads the
        // message later.
        this(context, R.style.Theme_Dialog);
        this.loadMessage = loadMessage;
    }

    public LoadingDialogOld(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.dialog_loading);
        mLoadingIv = findViewById(R.id.iv_loading);

        // Glide loads the mipmap resource into the ImageView found just above, so that view must
        // exist in dialog_loading.
        Glide.with(mLoadingIv)
                .load(R.mipmap.icon_loading)
                .into(mLoadingIv);
        setLoadMessage(this.loadMessage);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public OnBackDismissDialogListener getOnBackDismissDialogListener() {
        return onBackDismissDialogListener;
    }

    public void setOnBackDismissDialogListener(OnBackDismissDialogListener onBackDismissDialogListener) {
        this.onBackDismissDialogListener = onBackDismissDialogListener;
    }

    public void showLoadingDialog() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingDialog(String loadMessage) {
        try {
            setLoadMessage(loadMessage);
            show();
            // Runs after show and replaces the sticky immersive flags set there with this
            // non-sticky set.
            hideSystemUI(getWindow());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    public void hideSystemUI(Window window) {
        int flag = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(flag);
    }

    public void hideLoadingDialog() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Any key action carrying the back key code dismisses the dialog and notifies the
        // listener; true is returned for every key, so none reach default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.d("隐藏了 loading");
            hideLoadingDialog();
            if(onBackDismissDialogListener!=null){
                onBackDismissDialogListener.onDismissDialog();
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // The dialog is non-cancelable, so Dialog.onBackPressed does not close it; the
        // hideLoadingDialog call below is what dismisses it.
        super.onBackPressed();

        LogUtil.d("隐藏了 loading onBackPressed");

        hideLoadingDialog();
        //在 dialog 内回调返回上一页事件
        if(onBackDismissDialogListener!=null){
            onBackDismissDialogListener.onDismissDialog();
        }

    }

    @Override
    public void show() {
        // Without a window, nothing is shown.
        if (getWindow() != null) {
           // The window is shown unfocusable with the immersive flags already on its decor view,
           // and it becomes focusable only after super.show, so it can still receive keys
           // afterwards.
           getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                   WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // With IMMERSIVE_STICKY, bars that are swiped in hide again by themselves.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            super.show();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallows every touch that no child view handles.
        return true ;
    }

    public void setLoadMessage(String message) {
    }

    //返回键点击后的回调事件
    public interface OnBackDismissDialogListener{
        void onDismissDialog();
    }
}
