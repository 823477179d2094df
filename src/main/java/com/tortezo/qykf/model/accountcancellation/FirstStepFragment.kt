/*
 * The first step of an account cancellation flow: a list of selectable reasons loaded through the
 * presenter, a free-text description with a live length counter, and a Next button. bindView
 * attaches the listeners and then asks the presenter for the reason list, which arrives in
 * showSysConfig and is rebuilt as one item view per entry. setSelectReason toggles an entry,
 * refreshes every item and sets whether Next is enabled. Selection state is stored on the
 * SysConfig entries themselves, and Next requires one of them to be selected before it opens the
 * confirmation dialog.
 */
package com.tortezo.qykf.model.accountcancellation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpFragment
import com.tortezo.qykf.common.dialog.CommonDialog
import com.tortezo.qykf.common.response.ClauseFindBean
import com.tortezo.qykf.common.response.SysConfig
import com.tortezo.qykf.common.response.SysConfigBean
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.RouterHelper

class FirstStepFragment : BaseKtMvpFragment<AccountCancellationContract.View, AccountCancellationPresenter>(), AccountCancellationContract.View, View.OnClickListener {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_first_step
    }

    override fun bindView(root: View?) {
        requireView().findViewById<EditText>(R.id.etFirstStepReason).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textView = requireView().findViewById<TextView>(R.id.tvFirstStepNumber)
                // The counter shows the current length over 200; typing "abc" gives "3/200". This
                // code only displays the 200 and does not enforce it.
                textView?.text = "" + s?.length + "/200"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        requireView().findViewById<TextView>(R.id.tvAccountCancellationNext).setOnClickListener(this)
        // The request is sent after the listeners are attached, and its result comes back through
        // showSysConfig.
        presenter.findListConfig()
    }

    override fun createPresenter(context: Context?): AccountCancellationPresenter {
        return AccountCancellationPresenter()
    }

    companion object {
        fun getInstance(): FirstStepFragment {
            return FirstStepFragment()
        }
    }

    override fun showSysConfig(sysConfig: SysConfigBean) {
        // The items render this same list, so the isSelect flags toggled in setSelectReason are
        // the state they display.
        sysConfigList = sysConfig.sysConfigList
        requireView().findViewById<LinearLayout>(R.id.llAccountCancellationReason).removeAllViews()
        // Both the container and the item list are cleared, so positions in
        // accountCancellationItemList match positions in sysConfigList. setSelectReason indexes by
        // that position.
        accountCancellationItemList.clear()
        sysConfig.sysConfigList?.forEachIndexed { index, accountCancellationItem ->
            val inflate = LayoutInflater.from(App.app).inflate(R.layout.item_account_cancellation, null);
            val item = AccountCancellationItem(activity, index, inflate)
            item.setAccountCancellationItem(accountCancellationItem)

            accountCancellationItemList.add(item)
            requireView().findViewById<LinearLayout>(R.id.llAccountCancellationReason)?.addView(inflate)
        }
    }

    /**
     * Holds one item per sysConfigList entry, at the same index. It is filled only by
     * showSysConfig.
     */
    private var accountCancellationItemList = mutableListOf<AccountCancellationItem>();
    var sysConfigList: List<SysConfig?>? = null
    /**
     * Flips isSelect only for the entry at index and skips a null entry. Calling this twice with 1
     * selects entry 1 and then deselects it. Every entry is then pushed to its item view, and Next
     * is enabled if any entry is selected.
     */
    fun setSelectReason(index: Int) {
        sysConfigList?.forEachIndexed { i, sysConfig ->
            if (index == i && sysConfig != null) {
                sysConfig.isSelect = sysConfig.isSelect != true
            }
            accountCancellationItemList.get(i)?.setAccountCancellationSelect(sysConfig);
        }
        requireView().findViewById<TextView>(R.id.tvAccountCancellationNext).isEnabled = getSelectReason()
    }

    /**
     * 是否存在选中配置
     */
    private fun getSelectReason(): Boolean {
        // Returns true at the first entry whose isSelect is true. A null list, an empty list, or
        // entries that are all false or null give false.
        sysConfigList?.forEach {
            if (it?.isSelect != null && it?.isSelect == true) {
                return true
            }
        }
        return false
    }

    override fun showClauseFind(clauseFindBean: ClauseFindBean) {
        RouterHelper.openWebActivity(activity, clauseFindBean.data?.content, "注销账号");
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    val description: String
        get() {
            // Reads the field each time it is accessed, so the value always reflects the current
            // text.
            return requireView().findViewById<EditText>(R.id.etFirstStepReason)?.text.toString()
        }

    private var commonDialog: CommonDialog? = null

    fun getCommonDialog(): CommonDialog? {
        return commonDialog
    }

    fun setCommonDialog(commonDialog: CommonDialog?) {
        this.commonDialog = commonDialog
    }

    override fun accountCancellationSuccess() {
    }

    override fun showSendSuccess() {
    }

    /**
     * Same test as getSelectReason; onClick uses it as a guard before showing the dialog.
     */
    fun accountCancellationReason(): Boolean {
        sysConfigList?.forEach {
            if (it?.isSelect == true) {
                return true
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvAccountCancellationNext -> {
                if (!accountCancellationReason()) {
                    PaiToast.builder().buildText("请选择注销账号原因").setTime(0).show(context)
                    return
                }
                // The dialog is created once and then reused, and its texts and listeners are set
                // again on every click.
                if (commonDialog == null) {
                    commonDialog = activity?.let { CommonDialog(it) }
                }
                commonDialog?.setTitle_2("确认协议")?.setContent_2("我已经阅读并确认《账号注销相关协议》")?.setFirstButtonText_2("取消")?.setSecondButtonText_2("确认")
                commonDialog?.setMOnClickListener {
                    // The clause result arrives in showClauseFind, which opens its content in a
                    // web page titled for account cancellation.
                    presenter.clauseFind("clause_find")
                }
                // The cast requires the host to be AccountCancellationActivity, and it asks that
                // activity to show page 2.
                commonDialog?.setMNextListener {
                    (activity as AccountCancellationActivity).showPagerDependButton(2)
                }
                commonDialog?.show()
            }
        }
    }
}
