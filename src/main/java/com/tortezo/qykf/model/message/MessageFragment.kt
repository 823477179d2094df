package com.tortezo.qykf.model.message

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpFragment
import com.tortezo.qykf.common.dialog.CommonDialog
import com.tortezo.qykf.common.response.DoctorIm
import com.tortezo.qykf.common.response.DoctorImBean
import com.tortezo.qykf.common.response.NeedPay
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.SharedUtils
import kotlinx.android.synthetic.main.message_fragment.*

/**
 * 消息: the patient's doctors, each with the last message and the unread count of its chat. A tap
 * opens the chat once the rehab plan is unlocked.
 */
class MessageFragment : BaseKtMvpFragment<MessageContract.View, MessagePresenter>(), MessageContract.View {

    private var messageController: MessageController? = null
    private var doctorList: List<DoctorIm> = ArrayList()
    private var commonDialog: CommonDialog? = null

    companion object {
        /**
         * MainActivity hands on the recent contacts it queried for its badge.
         */
        val unReadNumRefresh: Output<List<RecentContact>> = Output.create()

        val instance: MessageFragment
            get() = MessageFragment()
    }

    override fun getLayoutRes(): Int {
        return R.layout.message_fragment
    }

    override fun createPresenter(context: Context): MessagePresenter {
        return MessagePresenter()
    }

    override fun bindView(view: View) {
        recyclerview.setRefreshEnabled(false)
        recyclerview.layoutManager = LinearLayoutManager(activity)
        messageController = MessageController(this)
        recyclerview.setController(messageController!!)
        unReadNumRefresh.valueChange().compose(bindToLifecycle()).subscribe {
            setUnReadNum(it)
        }
        presenter.patientImList()
    }

    override fun showDoctorList(doctorImBean: DoctorImBean) {
        doctorList = doctorImBean.doctorIm.orEmpty()
        tvMessageEmpty?.visibility = if (doctorList.isEmpty()) View.VISIBLE else View.GONE
        messageController?.appendList(doctorList, true, true)
        getRecentContacts()
    }

    /**
     * Asks the IM service for the recent contacts, which fill in each doctor's last message.
     */
    fun getRecentContacts() {
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
            .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                override fun onResult(code: Int, result: List<RecentContact>, exception: Throwable?) {
                    setUnReadNum(result)
                }
            })
    }

    /**
     * Copies the last message, its time and the unread count of each doctor's chat into the list.
     */
    fun setUnReadNum(recentContacts: List<RecentContact>) {
        doctorList.forEach { doctor ->
            recentContacts.firstOrNull { it.contactId == doctor.id }?.let {
                doctor.unreadCount = it.unreadCount.toString()
                doctor.msgText = it.content
                doctor.time = it.time
            }
        }
        messageController?.requestModelBuild()
    }

    /**
     * A message arrived: the recent contacts now hold it.
     */
    fun setIMMessage(imMessages: List<IMMessage>) {
        getRecentContacts()
    }

    override fun clickItem(item: DoctorIm, index: Int) {
        if (SharedUtils.isPaid()) {
            RouterHelper.openP2PActivity(activity, item.id, item.nickName, index)
        } else {
            presenter.findPatientNeedPay(item, index)
        }
    }

    /**
     * The same unlock gate as the home entries: a plan that must be paid and isn't stays locked.
     */
    override fun showNeedPay(needPay: NeedPay, item: DoctorIm, index: Int) {
        if (needPay.item.isNeedPay && !needPay.item.isPaid) {
            if (commonDialog == null) {
                commonDialog = activity?.let { CommonDialog(it) }
            }
            commonDialog?.setTitle_2("康复计划未解锁")
                ?.setContent_2("当前康复计划未解锁，请前往数康师小程序解锁，解锁后可正常进行康复训练")
                ?.setContentType(1)?.setSecondButtonText_2("我知道了")
            commonDialog?.setMNextListener { commonDialog?.dismiss() }
            commonDialog?.show()
            return
        }
        SharedUtils.setPaid(needPay.item.isPaid)
        RouterHelper.openP2PActivity(activity, item.id, item.nickName, index)
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }
}
