/*
 * Full-screen, non-cancelable loading dialog whose LoadingView is redrawn on every frame of a
 * looping ValueAnimator. onCreate hides the title and navigation bar, inflates the layout and
 * builds the animator. One BreathePoint serves as both start and end value, PointEvaluator
 * rewrites its current width as DecelerateAccelerateInterpolator shapes progress, and each update
 * hands the point to the view. show restarts a stopped animator, while dismiss and hide cancel it.
 * Back presses and touches are swallowed, so only code can close the dialog.
 */
package com.tortezo.qykf.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tortezo.qykf.R;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.view.LoadingView;
import com.tortezo.qykf.view.inter.DecelerateAccelerateInterpolator;
import com.tortezo.qykf.view.util.PointEvaluator;

/**
 * loading dialog
 */
public class LoadingDialog extends Dialog implements DialogInterface.OnKeyListener {

    private static final String TAG = "LoadingDialog";

    private LoadingView mLoadingIv;

    private String loadMessage;
    private OnBackDismissDialogListener onBackDismissDialogListener;

    public LoadingDialog(Context context, String loadMessage) {
        // Delegating runs init before loadMessage is assigned; the message is read later, in
        // onCreate.
        this(context, R.style.Theme_Dialog);
        this.loadMessage = loadMessage;
    }

    public LoadingDialog(Context context, int theme) {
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
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.dialog_loading);
        mLoadingIv = findViewById(R.id.iv_loading);

        LogUtil.d("mLoadingIv->"+mLoadingIv);
        setLoadMessage(this.loadMessage);
        animatorOfObjectCustom();
    }

    ValueAnimator animator;
    /**
     * 使用自定义估值器
     */
    private void animatorOfObjectCustom() {
        float radius = getContext().getResources().getDimension(R.dimen.dp_135);  //居中圆圈的半径
        float endWidth = getContext().getResources().getDimension(R.dimen.dp_150);    //外圈圆环最大的线宽值
        BreathePoint startPoint = new BreathePoint(radius,radius,endWidth);
        // Because the same instance is both start and end, each frame mutates and returns this one
        // object, and its own widths set the range.
        animator = ValueAnimator.ofObject(new PointEvaluator(),startPoint,startPoint);
        animator.addUpdateListener((ValueAnimator animation)->{
            BreathePoint point = (BreathePoint) animation.getAnimatedValue();
                // mLoadingIv is looked up in onCreate just before this method runs, so it is
                // already set by the first update.
                mLoadingIv.setPoint(point);
        });
        animator.setDuration(1500);
        // -1 is ValueAnimator.INFINITE, so the 1500 ms pulse repeats until it is cancelled.
        animator.setRepeatCount(-1);
        animator.setInterpolator(new DecelerateAccelerateInterpolator());
        startAnim();
    }
    /**
     * Cancelling a running animator first makes start begin again from fraction 0.
     */
    private void startAnim(){
        if (animator.isRunning()){
            animator.cancel();
        }
        animator.start();
    }

    @Override
    public void dismiss() {
        // animator stays null until onCreate has run, for example when dismiss is called before
        // the first show.
        if (animator != null) {
            animator.cancel();
        }
        super.dismiss();
    }

    @Override
    public void hide() {
        if (animator != null) {
            animator.cancel();
        }
        super.hide();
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
            // Runs after show and replaces the single hide-navigation flag set in onCreate with
            // the full immersive set.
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
    public void show() {
        // On the first show, super.show triggers onCreate, which already starts the animator, so
        // the isRunning check prevents a second start; after hide or dismiss, the cancelled
        // animator restarts here.
        super.show();
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    public void setLoadMessage(String message) {
    }

    //加载中屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reports every key as handled whenever this dialog is registered as a key listener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims every touch that no child view consumes, including touches outside the content.
        return true ;
    }


    //返回键点击后的回调事件
    public interface OnBackDismissDialogListener{
        void onDismissDialog();
    }
}
