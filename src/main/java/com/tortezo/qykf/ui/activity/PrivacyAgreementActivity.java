/*
 * Shows the privacy agreement. Once the screen is set up, the presenter is asked for the
 * agreement, and its success callback renders the returned HTML content in a WebView. An empty
 * result or a failure is logged and shown as a toast. The back image finishes the screen through
 * the shared activity manager.
 */
package com.tortezo.qykf.ui.activity;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.model.net.bean.AgreementBean;
import com.tortezo.qykf.model.net.body.AgreementBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.PrivacyAgreementPresenter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.util.LogUtil;

/**
 * 隐私协议
 */
public class PrivacyAgreementActivity extends BaseActivity implements BaseContract.PrivacyAgreementView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.wb_agreement)
    WebView mWebViewAgreement;

    /**
     * Created in findView and used by loadPrivacyAgreement. onDestroy releases it only if it was
     * set.
     */
    BaseContract.PrivacyAgreementPresenter mPresenter;

    @Override
    protected void findView() {
        mPresenter = new PrivacyAgreementPresenter(this);
    }

    @Override
    protected void setListener() {
        // JavaScript and multiple windows are enabled before any content loads.
        // showPrivacyAgreement turns JavaScript on again, so turning it off here alone would have
        // no effect.
        mWebViewAgreement.getSettings().setJavaScriptEnabled(true);
        mWebViewAgreement.getSettings().setSupportMultipleWindows(true);
        mWebViewAgreement.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mImgBack.setOnClickListener(v -> ActivityManager.getInstance().finishActivity(this));
    }

    @Override
    protected void applyData() {
        loadPrivacyAgreement();
    }

    /*
     * 显示隐私协议
     **/
    private void showPrivacyAgreement(String html) {
        WebSettings webSettings = mWebViewAgreement.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Colour value 0 is fully transparent, so the layout behind the WebView shows through the
        // HTML.
        mWebViewAgreement.setBackgroundColor(0);
        // The HTML is loaded as inline data with no base URL, so the page is rendered straight
        // from the string the server returned.
        mWebViewAgreement.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /*
     * 获取隐私协议
     **/
    private void loadPrivacyAgreement() {
        // The request body is built from a fixed service key. The reply arrives in
        // onLoadPrivacyAgreementSuccess or onLoadPrivacyAgreementFail.
        mPresenter.loadPrivacyAgreement(new AgreementBody().buildBody("clause_find"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    /*
     * 协议加载成功
     **/
    @Override
    public void onLoadPrivacyAgreementSuccess(AgreementBean response) {
        // Each level of the response is null-checked before the content is read. A missing body,
        // missing data or empty content all go to the else branch, which reports the result
        // description instead of rendering.
        if (response.getParamBody() != null && response.getParamBody().getData() != null &&
                !TextUtils.isEmpty(response.getParamBody().getData().getContent())) {
            showPrivacyAgreement(response.getParamBody().getData().getContent());
        } else {
            LogUtil.d("提交意见失败-> result -> " + response.getResultDesc());
            ToastUtils.showShort("提交意见失败-> result -> " + response.getResultDesc());
        }
    }

    /*
     * 协议加载失败
     **/
    @Override
    public void onLoadPrivacyAgreementFail(int error, String mExMsg) {
        LogUtil.d("提交意见失败-> error -> " + error + " , mExMsg -> " + mExMsg);
        ToastUtils.showShort("提交意见失败-> " + error + ":" + mExMsg);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_privacy_agreement;
    }
}
