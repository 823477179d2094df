/*
 * Runs a two-step account-cancellation screen that shows FirstStepFragment or SecondStepFragment
 * in one container, switching by hiding both and then showing or adding the one for the current
 * step. The current step is kept in step, which both the back key and the back icon read: from
 * step 2 they return to step 1, otherwise they close the screen. Reason rows call setSelectReason,
 * and the selected reasons and description are read back from the first-step fragment. The
 * presenter's view callbacks are empty here, so none of its results change this screen.
 */
package com.tortezo.qykf.model.accountcancellation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ClauseFindBean
import com.tortezo.qykf.common.response.SysConfig
import com.tortezo.qykf.common.response.SysConfigBean

/**
 * 注销账户入口
 */
@Route( path = AccountCancellationActivity.ROUTE_PATH)
class AccountCancellationActivity : BaseKtMvpActivity<AccountCancellationContract.View, AccountCancellationPresenter>(),
        AccountCancellationContract.View, View.OnClickListener {

    companion object {
        const val ROUTE_PATH="/accountcancellation/AccountCancellationActivity"
    }

    /**
     * Only showPagerDependButton writes step. Any value other than 1 or 2 is stored here but hides
     * both fragments and shows neither.
     */
    var step: Int? = 1
    var firstStepFragment: FirstStepFragment? = null
    var secondStepFragment:SecondStepFragment?=null
    private var fragmentManager: FragmentManager? = null

    override fun getContentViewLayout(): Int = R.layout.activity_account_cancellation

    override fun createPresenter(): AccountCancellationPresenter = AccountCancellationPresenter()

    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.titleName).text="注销账号"
        fragmentManager=supportFragmentManager
        // Picks up fragments the manager already holds, such as those restored after the activity
        // is recreated. Step 1 then shows the existing instance instead of adding a second one to
        // the container.
        firstStepFragment = supportFragmentManager.fragments.filterIsInstance<FirstStepFragment>().firstOrNull()
        secondStepFragment = supportFragmentManager.fragments.filterIsInstance<SecondStepFragment>().firstOrNull()
        showPagerDependButton(1)
    }

    fun showPagerDependButton(step: Int) {
        this.step = step
        // Before bindView sets fragmentManager, the call returns here, but step has already been
        // updated.
        val transaction: FragmentTransaction = fragmentManager?.beginTransaction()
            ?: return
        // 先隐藏所有fragment，再选择性显示想要的，FragmentTransaction具有叠加性
        hideFragment(transaction)
        when (step) {
            1 -> if (firstStepFragment == null) {
                firstStepFragment = FirstStepFragment.getInstance()
                transaction.add(R.id.flAccountCancellation, firstStepFragment!!)
            } else {
                transaction.show(firstStepFragment!!)
            }
            2 -> if (secondStepFragment == null) {
                secondStepFragment = SecondStepFragment.getInstance()
                transaction.add(R.id.flAccountCancellation, secondStepFragment!!)
            } else {
                // setDefaultText is called only when an existing step-2 fragment is shown again; a
                // freshly added one is not called.
                secondStepFragment?.setDefaultText()
                transaction.show(secondStepFragment!!)
            }
        }
        // Unlike commit, this does not throw if it runs after the activity has saved its state,
        // but the switch may then be lost when the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * From step 2, back returns to step 1 instead of leaving; from step 1 it falls through to the
     * default handling.
     */
    override fun onBackPressed() {
        if (step==2) {
            showPagerDependButton(1)
        }else{
            super.onBackPressed()
        }
    }

    private fun hideFragment(fragmentTransaction: FragmentTransaction) {
        firstStepFragment?.let { fragmentTransaction.hide(it) }
        secondStepFragment?.let { fragmentTransaction.hide(it) }
    }

    override fun showSysConfig(sysConfig: SysConfigBean) {
    }

    override fun showClauseFind(clauseFindBean: ClauseFindBean) {
    }

    /**
     * Called from the click listener in AccountCancellationItem. If no first-step fragment exists
     * yet, the index is dropped.
     */
    fun setSelectReason(index:Int){
        firstStepFragment?.setSelectReason(index)
    }

    /**
     * Null until the first step fragment exists, as is description.
     */
    val sysConfigList: List<SysConfig?>? get() = firstStepFragment?.sysConfigList

    val description: String? get() = firstStepFragment?.description

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun showSendSuccess() {
    }

    override fun accountCancellationSuccess() {
    }

    /**
     * Only the back icon is handled. It mirrors onBackPressed, except that from step 1 it calls
     * finish instead of the default back handling.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                if (step==2){
                    showPagerDependButton(1)
                }else{
                    finish()
                }
            }
        }
    }
}
