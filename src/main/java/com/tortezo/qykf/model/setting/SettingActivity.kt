/*
 * Settings screen whose back, account cancellation, privacy policy, feedback and logout entries
 * all go through one click handler. The privacy policy is fetched through the presenter on first
 * use. showClauseFind caches it in clauseFindBean, and later taps reuse it. Logout asks for
 * confirmation in a dialog that is created once and reused.
 */
package com.tortezo.qykf.model.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.dialog.CommonDialog
import com.tortezo.qykf.common.response.ClauseFindBean
import com.tortezo.qykf.common.utils.ActivityManager
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.SharedUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService

/**
 * @Description: 设置
 */
@Route(path = SettingActivity.ROUTE_PATH)
class SettingActivity : BaseKtMvpActivity<SettingContract.View, SettingPresenter>(), SettingContract.View,View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/setting/SettingActivity"
    }

    /**
     * 退出登录消息弹窗
     */
    var commonDialog: CommonDialog? = null


    /**
     * Null until the first successful fetch; once set, the privacy entry opens the page directly
     * with no new request.
     */
    var clauseFindBean:ClauseFindBean? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_setting
    }

    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.titleName).text = "设置"
        findViewById<LinearLayout>(R.id.llSettingAccountCancellation).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llSettingPrivacyPolicy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llSettingFeedback).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSettingLogout).setOnClickListener(this)
    }

    override fun createPresenter(): SettingPresenter? = SettingPresenter()

    /**
     * Called back by the presenter. The result is cached before the page opens, so the next tap
     * skips the network.
     */
    override fun showClauseFind(clauseFindBean: ClauseFindBean) {
        this.clauseFindBean = clauseFindBean
        RouterHelper.openWebActivity(this,clauseFindBean.data?.content,"隐私政策")
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivBack -> {
                //返回
                finish()
            }
            //注销账号
            R.id.llSettingAccountCancellation -> {
                RouterHelper.openAccountCancellationActivity(this)
            }
            //隐私政策
            R.id.llSettingPrivacyPolicy -> {
                // Only the first tap, or a tap after a fetch that returned nothing, reaches the
                // presenter.
                if (clauseFindBean == null){
                    presenter.clauseFind()
                }else{
                    RouterHelper.openWebActivity(this,clauseFindBean?.data?.content,"隐私政策")
                }
            }
            //意见反馈
            R.id.llSettingFeedback -> {
                RouterHelper.openClockShareActivity(this, 1)
            }
            //退出登录
            R.id.tvSettingLogout -> {
                if (commonDialog == null) {
                    commonDialog = CommonDialog(this)
                }
                // The texts are applied again on every tap, even when the dialog already exists.
                commonDialog?.setTitle_2("确认退出登录")
                    ?.setFirstButtonText_2("取消")
                    ?.setSecondButtonText_2("退出")
                // On confirm, stored login data is cleared, the NetEase IM session is logged out,
                // the login screen is opened, and the activity stack is then closed.
                commonDialog?.setMNextListener {
                    SharedUtils.logOut()
                    //退出网易云登录
                    NIMClient.getService(AuthService::class.java).logout()
                    RouterHelper.openLoginActivity(this)
                    // The exit is posted on a view with a 10 ms delay, so it runs after this
                    // callback returns and after the login screen has been requested.
                    findViewById<LinearLayout>(R.id.llSettingAccountCancellation).postDelayed({ ActivityManager.getInstance().exit() }, 10)
                }
                commonDialog?.show()
            }
        }
    }

    override fun showErrorView(msg: CharSequence, icon: Int) {

    }
}
