/*
 * Shows a splash screen with the hospital logo taken from stored hospital info. After a timed
 * delay it opens the login screen when no session id is stored, or the main screen when one is,
 * and then finishes itself. The timer is started in onResume and cancelled in onPause under the
 * same key, so the jump happens only while the screen stays in the foreground.
 */
package com.tortezo.qykf.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.manager.AppARouterManager;
import com.tortezo.qykf.model.net.bean.HospitalInfoBean;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.WelcomePresenter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.util.PictureUtil;
import com.tortezo.qykf.util.RxTimer;
import com.tortezo.qykf.util.XCUtil;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity implements BaseContract.WelcomeView {

    /**
     * Delay passed to the timer before startPage runs.
     */
    private static final int ANIMATION_TIME = 2000; //跳转延时

    @BindView(R.id.image_top_logo)
    ImageView mImageTopLogo;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.image_bottom_logo)
    ImageView mImageBottomLogo;

    /**
     * Created in setListener. Only onDestroy uses it here, releasing it when set.
     */
    BaseContract.WelcomePresenter mPresenter;

    @Override
    protected void findView() {}

    @Override
    protected void setListener() {
        mPresenter = new WelcomePresenter(this);
    }

    @Override
    protected void applyData() {
        HospitalInfoBean hospitalInfo = XCUtil.getHospitalInfo();
        // The logo is shown only when every level of the stored info is present and the logo
        // string is non-empty. Otherwise the view is made INVISIBLE, which keeps its space in the
        // layout.
        if (hospitalInfo != null && hospitalInfo.getParamBody() != null &&
                hospitalInfo.getParamBody().getItem() != null && !TextUtils.isEmpty(hospitalInfo.getParamBody().getItem().getLogo())){
            PictureUtil.loadingPicture(this, mImageTopLogo, hospitalInfo.getParamBody().getItem().getLogo());
        }else {
            mImageTopLogo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new timer, so returning to the screen waits the full delay again.
        initAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume arms the timer again, so a screen left before the delay opens nothing.
        RxTimer.getInstance().cancel("action_welcome_timer");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /*
     * 1.判断是否登录
     * 2.未登录跳转到登录，登录过跳转到首页
     * */
    private void startPage(){
        if (TextUtils.isEmpty(XCUtil.getSessionId())) { //未登录
            AppARouterManager.getInstance().startLoginActivity(this);
        }else { //已登录
            AppARouterManager.getInstance().startMainActivity(this);
        }
        // Finishing after the next screen starts keeps the splash from staying open behind it.
        ActivityManager.getInstance().finishActivity(this);
    }

    /*
    * 计时结束后跳转页面
    * */
    private void initAnimation(){
        // The key must match the one cancelled in onPause. doNext ignores the emitted number and
        // just navigates.
        RxTimer.getInstance().timer("action_welcome_timer", ANIMATION_TIME, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                startPage();
            }
        });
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
    public int getLayoutResId() {
        return R.layout.activity_welcome;
    }
}
