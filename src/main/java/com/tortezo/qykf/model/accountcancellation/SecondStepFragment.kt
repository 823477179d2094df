/*
 * Second step of account cancellation, where the user enters an 11-digit phone number and a
 * verification code. Two text watchers keep the send-code and submit buttons enabled only while
 * the inputs are complete, and onClick sends both actions to the presenter. The presenter answers
 * through showSendSuccess, which starts the resend countdown, and through
 * accountCancellationSuccess, which shows the dialog that logs out and exits. The cancellation
 * reason and description are read from the hosting activity when the user submits.
 */
package com.tortezo.qykf.model.accountcancellation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpFragment
import com.tortezo.qykf.common.dialog.CommonDialog
import com.tortezo.qykf.common.response.ClauseFindBean
import com.tortezo.qykf.common.response.SysConfigBean
import com.tortezo.qykf.common.utils.ActivityManager
import com.tortezo.qykf.common.utils.MyCountDownTimer
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.SharedUtils
import kotlinx.android.synthetic.main.fragment_second_step.*

class SecondStepFragment : BaseKtMvpFragment<AccountCancellationContract.View, AccountCancellationPresenter>(), AccountCancellationContract.View, View.OnClickListener {
    // Built on the first successful send and reused; cleared in onDestroyView so a new view gets a
    // new timer.
    private var myCountDownTimer: MyCountDownTimer? = null
    // Built lazily on first success and reused after that.
    var commonDialog: CommonDialog? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_second_step
    }

    override fun bindView(root: View?) {
        etAccountCancellationCode?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Disables submit when the code is empty or the phone is shorter than 11
                // characters; a null phone text counts as length 0.
                if (s?.length == 0 || etAccountCancellationPhone?.text?.length == 0 || etAccountCancellationPhone?.text?.length ?: 0 < 11) {
                    tvAccountCancellation?.isEnabled = false
                    resources?.getColor(R.color.white)?.let {
                        tvAccountCancellation?.setTextColor(it)
                    }
                }
                //验证码不为空
                if (s != null && s.isNotEmpty() && etAccountCancellationPhone?.text?.isNotEmpty() == true) {
                    if (etAccountCancellationPhone?.text?.length == 11) {
                        tvAccountCancellation?.isEnabled = true
                        resources?.getColor(R.color.black)?.let {
                            tvAccountCancellation?.setTextColor(it)
                        }
                    }
                }
            }

        })
        etAccountCancellationPhone?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirrors the code watcher from the phone side, so typing in either field updates
                // the submit button.
                if (s?.isEmpty() == true || etAccountCancellationCode?.text.isNullOrEmpty() || etAccountCancellationPhone?.text?.length ?: 0 < 11) {
                    tvAccountCancellation?.isEnabled = false
                    resources?.getColor(R.color.white)?.let {
                        tvAccountCancellation?.setTextColor(it)
                    }
                }
                // The send-code button is active only while the phone has exactly 11 characters;
                // at any other length it is greyed out and disabled.
                if (s?.isNotEmpty() == true && etAccountCancellationPhone.text.length == 11) {
                    App.app?.resources?.getColor(R.color.color_333333)?.let {
                        tvAccountCancellationCode.setTextColor(it)
                    }
                    tvAccountCancellationCode.isEnabled = true
                } else {
                    App.app?.resources?.getColor(R.color.color_999999)?.let {
                        tvAccountCancellationCode.setTextColor(it)
                    }
                    tvAccountCancellationCode.isEnabled = false
                }
                //手机号不为空  并且为11位
                if (s?.isNotEmpty() == true && etAccountCancellationPhone?.text?.length == 11) {
                    //验证码不为空
                    if (etAccountCancellationCode?.text?.isNotEmpty() == true) {
                        tvAccountCancellation?.isEnabled = true
                        resources?.getColor(R.color.black)?.let {
                            tvAccountCancellation?.setTextColor(it)
                        }

                    }
                }
            }

        })
        // The fragment itself handles both clicks, and onClick tells them apart by view id.
        tvAccountCancellationCode?.setOnClickListener(this)
        tvAccountCancellation?.setOnClickListener(this)
    }

    /**
     * 清空数据
     */
    fun setDefaultText() {
        // setText fires the watchers above, so clearing both fields also disables both buttons.
        etAccountCancellationCode.setText("")
        etAccountCancellationPhone.setText("")
    }

    // No-op, because this step does not use clause or config data.
    override fun showClauseFind(clauseFindBean: ClauseFindBean) {}

    override fun showSysConfig(sysConfig: SysConfigBean) {

    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {}

    override fun showSendSuccess() {
        // Runs only after the presenter reports that the code was sent.
        startCountDownTimer()
    }

    override fun accountCancellationSuccess() {
        if (commonDialog == null) {
            // If the fragment has no activity, the dialog stays null and nothing is shown.
            commonDialog = activity?.let { CommonDialog(it) }
        }
        commonDialog?.setTitle_2("注销成功")?.setContent_2("数康师账户已注销")?.setSecondButtonText_2("确认")?.setContentType(1)
        // On confirm, stored account data is cleared and login is opened. The exit is posted 10 ms
        // later on the submit view, so it runs after this listener returns.
        commonDialog?.setMNextListener {
            //清除账号信息
            SharedUtils.logOut()
            RouterHelper.openLoginActivity(activity)
            tvAccountCancellation.postDelayed({ ActivityManager.getInstance().exit() }, 10)
        }
        commonDialog?.show()
    }

    override fun createPresenter(context: Context?): AccountCancellationPresenter {
        return AccountCancellationPresenter()
    }

    override fun onDestroyView() {
        // Cancelled before super so that ticks stop before the view they update is destroyed.
        myCountDownTimer?.cancel()
        myCountDownTimer = null
        super.onDestroyView()
    }

    private fun startCountDownTimer() {
        // A timer that already exists is restarted, so each successful send starts the countdown
        // again.
        if (myCountDownTimer == null) {
            myCountDownTimer = MyCountDownTimer(60 * 1000, 1000, tvAccountCancellationCode)
        }
        myCountDownTimer?.start()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The phone text is sent as typed; the 11-character rule is enforced only by the
            // button's enabled state.
            R.id.tvAccountCancellationCode -> presenter.sendCode(etAccountCancellationPhone.text.toString())
            R.id.tvAccountCancellation -> {
                // The hosting activity must be AccountCancellationActivity, or this cast throws.
                val accountCancellationActivity = activity as AccountCancellationActivity
                val sysConfigList = accountCancellationActivity.sysConfigList
                var type = ""
                // If several items are selected, the last one wins; if none is, type stays "".
                sysConfigList?.forEach {
                    if (it?.isSelect == true) {
                        type = it?.name ?: ""
                    }
                }
                // Sends the phone number, the fixed "logout" value, the code, the selected reason
                // and the description, with a null description sent as "".
                presenter.accountCancellation(etAccountCancellationPhone.text.toString(), "logout", etAccountCancellationCode.text.toString(), type, accountCancellationActivity.description ?: "")
            }
        }
    }

    companion object {
        fun getInstance(): SecondStepFragment {
            return SecondStepFragment()
        }
    }
}
