/*
 * Base screen for the app's activities. onCreate sets the subclass layout and draws it edge to
 * edge under a transparent status bar. It then binds views with ButterKnife, registers the
 * activity with ActivityManager and runs the hooks findView, setListener and applyData, in that
 * order. The class tracks a visible flag through the lifecycle, owns a lazily built loading
 * dialog, and runs one reusable 120-second countdown that reports to a caller's listener.
 * onDestroy cancels the countdown and removes the activity from ActivityManager.
 */
package com.tortezo.qykf.ui.base;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.tortezo.qykf.R;
import com.tortezo.qykf.callback.BaseInterface;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.widget.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Timer;

public abstract class BaseActivity extends RxAppCompatActivity {
    private long mStart;
    public LoadingDialog mLoading;
    /**
     * Set true in onCreate and onResume and false in onStop and onDestroy. Because onStart does
     * not set it, a restarted activity reads false until onResume.
     */
    private boolean isVisible = false;
   private Timer mTimer;

    public boolean isVisible() {
        return isVisible;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, which looks up the bound views in
        // this content view.
        setContentView(getLayoutResId());

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // 状态栏透明
        BarUtils.transparentStatusBar(this);
        // 底部导航栏颜色
        BarUtils.setNavBarColor(this, getResources().getColor(R.color.white_transparent));


        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        isVisible=true;
        // Runs last, so the subclass hooks see bound views and an already registered activity.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible=true;
    }
    @Override
    protected void onStop() {
        super.onStop();
        isVisible=false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isVisible=false;
        cancelTimer();
        ActivityManager.getInstance().finishActivity(this);
    }

    private void init() {
        findView();
        setListener();
        applyData();
    }

    protected abstract void findView();

    protected abstract void applyData();

    protected abstract void setListener();

    /**
     * 获取布局ID
     */
    public abstract int getLayoutResId();





    public void showLoading() {
        if (!isDialogAvailable()) {
            createDialog();
        }
        // One dialog is reused for the life of the activity, and mStart records when it was shown.
        mLoading.showLoadingDialog();
        mStart = System.currentTimeMillis();
    }

    public void hideLoading() {
        // Does nothing if showLoading was never called, because the dialog is only built there.
        if (isDialogAvailable()) {
            long realShowTime = System.currentTimeMillis() - mStart;
            mLoading.hideLoadingDialog();
        }
    }

    private boolean isDialogAvailable() {
        return mLoading != null;
    }

    private void createDialog() {
        mLoading = new LoadingDialog(this,"haha");
    }


    boolean isTimer=false;
    CountDownTimer countDownTimer;
    /**
     * Counts down 120 s in 1 s ticks, and isTimer stays true while it runs. The timer is built
     * once and keeps the listener from that first call. Later calls cancel it and restart from 120
     * s, but they still report to that first listener.
     */
    public void startTimer(BaseInterface.OnClickTimer onClickTimer){
        isTimer=true;

        if (countDownTimer==null) {
            countDownTimer=new CountDownTimer(120 * 1000, 1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    isTimer=millisUntilFinished>0;
                    if (onClickTimer!=null) {
                        onClickTimer.onTick(millisUntilFinished);
                    }
                    // The value is whole seconds left; for example, 119600 ms logs 119.
                    LogUtil.d("countDownTimer -> onTick - millisUntilFinished->"+millisUntilFinished+", value-> "+String.valueOf((int)(millisUntilFinished/1000)));
                }
                @Override
                public void onFinish() {
                    isTimer=false;
                    if (onClickTimer!=null) {
                        onClickTimer.onFinish();
                    }
                    LogUtil.d("countDownTimer -> onFinish()");
                }
            };
        }else{
            // 取消正在启动的
            countDownTimer.cancel();
        }
        // 启动
        countDownTimer.start();
    }

    public void cancelTimer(){
        if (countDownTimer!=null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Runs the finish callback at once, which clears isTimer and notifies the listener. The
     * countdown itself is not cancelled here.
     */
    public void finishTimer(){
        if (countDownTimer!=null) {
            // 手动执行定时器完成的操作
            countDownTimer.onFinish();
        }
    }
}
