/*
 * Shows a one-to-one chat with the contact in contactId through the NIM SDK. bindView marks that
 * contact as the current chatting account and pulls a page of history. The history is sorted and
 * turned into MessageList rows for ChatMessageController. Later messages, whether pushed through
 * messageDataRefresh or just sent successfully, go through refreshMessage and are appended. The
 * add button opens a picture panel; a photo picked from the album or taken with the camera is sent
 * as an image message. onDestroy clears the chatting account.
 */
package com.tortezo.qykf.model.p2p

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.AttachmentBean
import com.tortezo.qykf.common.response.MessageList
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.FileUtils
import com.tortezo.qykf.common.utils.ImageUploadUtil
import com.tortezo.qykf.common.utils.KeyboardUtils
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.SoftKeyBoardListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_p2_pactivity.*

import java.io.File
import java.util.Collections
import java.util.Comparator

/**
 * +----------------------------------------------------------------------
 * | TITLE: P2P单聊界面
 * +----------------------------------------------------------------------
 */
@Route(path = P2PActivity.ROUTE_PATH)
class P2PActivity : BaseKtMvpActivity<P2PContract.View, P2PPresenter>(), P2PContract.View, View.OnClickListener {

    /**
     * Set from the "contactId" intent extra by the ARouter injector. It is the NIM session id used
     * for history, sending and setChattingAccount, so it must be set before bindView runs.
     */
    @JvmField
    var contactId: String? = null

    /**
     * Defaults to 0, which the injector also uses as the getIntExtra fallback. It is copied
     * unchanged into every MessageList row.
     */
    @JvmField
    var index: Int? = 0

    @JvmField
    var contactNickName: String? = null

    /**
     * Holds the time of the first message in the latest history page, before sorting; it is 0 when
     * the result is null.
     */
    var time: Long? = 0
    /**
     * Scratch buffer for refreshMessage; it is cleared on each call, so it only ever holds the
     * newest batch.
     */
    var messageList: MutableList<MessageList>? = ArrayList()
    /**
     * Scratch buffer for sortRecentContacts, holding the converted history page.
     */
    var list: MutableList<MessageList>? = ArrayList()
    var currentTime: Long? = 0

    private var layoutManager: LinearLayoutManager? = null
    private var chatMessageController: ChatMessageController? = null
    /**
     * Starts false, so the first history load passes true as appendList's second argument and
     * later loads pass false.
     */
    var isFirstLoad = false

    /**
     * Orders messages by time, ascending. If exactly one of the two messages' sessions is
     * stick-top, that one sorts after the other, regardless of time.
     */
    private val comp = Comparator<IMMessage> { recent1, recent2 ->
        val isTop = NIMClient.getService(MsgService::class.java).isStickTopSession(recent1.sessionId, recent1.sessionType)
        if (isTop xor NIMClient.getService(MsgService::class.java).isStickTopSession(recent2.sessionId, recent2.sessionType)) {
            if (isTop) 1 else -1
        } else {
            // Example: times 100 and 250 give -150, so this returns -1 and the 100 message comes
            // first.
            val time = recent1.time - recent2.time
            when {
                time == 0L -> 0
                time <= 0 -> -1
                else -> 1
            }
        }
    }

    /**
     * Reused by sendMessage to wrap a single sent message for refreshMessage.
     */
    var imMessages: MutableList<IMMessage>? = ArrayList()

    companion object {
        const val ROUTE_PATH = "/p2p/P2PActivity"
        const val CONTACT_ID = "contactId"
        const val INDEX = "index"
        const val CONTACT_NICK_NAME = "contactNickName"

        // Shared through the companion object so code elsewhere can push received messages;
        // bindView subscribes for the activity's lifecycle.
        val messageDataRefresh: Output<List<IMMessage>> = Output.create()
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)
        messageList?.clear()
        // Stacks from the end, so a short conversation sits at the bottom next to the input.
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false).apply {
            stackFromEnd = true
        }
        recyclerview.layoutManager = layoutManager
        // No item animator, so appended rows show without change animations.
        recyclerview.itemAnimator = null
        chatMessageController = ChatMessageController(this)
        recyclerview.setController(chatMessageController!!)
        ivBack?.setOnClickListener(this)
        ivP2PAdd?.setOnClickListener(this)
        tvP2PSend?.setOnClickListener(this)
        llP2PPhoto?.setOnClickListener(this)
        llP2PAlbum?.setOnClickListener(this)
        titleName?.text = contactNickName

        // Sending on Enter key-up only avoids a double send from the down and up events. Returning
        // false leaves the key event unconsumed, so the EditText still gets it.
        etP2PMessage.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_UP) {
                sendP2PText(etP2PMessage?.text.toString())
            }
            false
        }

        etP2PMessage.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The send and add buttons swap: empty input shows the add button and non-empty
                // input shows send.
                if (s.isNullOrEmpty()) {
                    tvP2PSend?.visibility = View.GONE
                    ivP2PAdd?.visibility = View.VISIBLE
                } else {
                    tvP2PSend?.visibility = View.VISIBLE
                    ivP2PAdd?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        SoftKeyBoardListener(this@P2PActivity).setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

            // The keyboard closes the picture panel and lifts the list by the keyboard height.
            // Reassigning layoutParams applies the margin, and scroll's 200 ms delay lets that
            // layout finish first.
            override fun keyBoardShow(height: Int) {
                llP2PMessageList?.let {
                    val parms = llP2PMessageList?.layoutParams
                    llP2PPicture.visibility = View.GONE
                    (parms as LinearLayout.LayoutParams).bottomMargin = height
                    scroll()
                    it.layoutParams = parms
                }
            }

            override fun keyBoardHide(height: Int) {
                llP2PMessageList?.let {
                    val parms = llP2PMessageList?.layoutParams
                    (parms as LinearLayout.LayoutParams).bottomMargin = 0
                    scroll()
                    it.layoutParams = parms
                }
            }
        })

        // 监听接收到的消息
        NIMClient.getService(MsgService::class.java).setChattingAccount(contactId, SessionTypeEnum.P2P)
        // Anchoring at the current time loads the newest page of history.
        getMessageList(System.currentTimeMillis())
        messageDataRefresh.valueChange().compose(bindToLifecycle()).subscribe {
            refreshMessage(it)
        }
        titleRightName?.setOnClickListener(this)
        titleRightName?.visibility = View.VISIBLE
        titleRightName?.text = "举报"
    }

    /**
     * 接收到聊天消息需要手动更新显示
     */
    private fun refreshMessage(imMessages: List<IMMessage>?) {
        messageList?.clear()
        imMessages?.let {
            for (message in it) {
                val attachmentBean: AttachmentBean?
                attachmentBean = if (message?.msgType?.name == "text") {
                    null
                } else {
                    fromJson(message?.attachStr)
                }
                messageList?.add(
                    MessageList(
                        contactNickName ?: "", message?.content ?: "", message?.fromAccount
                            ?: "", index ?: 0,
                        attachmentBean?.url ?: "", attachmentBean?.w ?: 0, attachmentBean?.h ?: 0, currentTime
                    )
                )
            }
        }
        // Appends only this batch, with false for both flags, then scrolls down to show it.
        chatMessageController?.appendList(messageList, false, false)
        recyclerview.requestLayout()
        scroll()
    }

    /**
     * 获取消息
     */
    private fun getMessageList(newTime: Long) {
        // An empty message at newTime serves as the anchor for a page of up to 100 messages.
        val anchor = MessageBuilder.createEmptyMessage(contactId, SessionTypeEnum.P2P, newTime)

        NIMClient.getService(MsgService::class.java)
            .pullMessageHistory(anchor, 100, false, false)
            .setCallback(object :
                RequestCallback<List<IMMessage>> {
                override fun onSuccess(result: List<IMMessage>?) {
                    // An empty page returns and leaves the screen untouched. A null result still
                    // continues, setting time to 0 and passing null on.
                    if (result != null) {
                        if (result.isEmpty()) {
                            return
                        }
                    }
                    time = result?.get(0)?.time ?: 0
                    sortRecentContacts(result)
                }

                override fun onFailed(code: Int) {
                    PaiToast.builder().buildText("加载失败").setTime(Toast.LENGTH_SHORT).show(this@P2PActivity)
                }
                override fun onException(exception: Throwable) {
                    PaiToast.builder().buildText("加载失败").setTime(Toast.LENGTH_SHORT).show(this@P2PActivity)
                }
            })
    }

    private fun sortRecentContacts(imMessageList: List<IMMessage>?) {
        list?.clear()
        if (imMessageList != null) {
            if (imMessageList.isEmpty()) {
                return
            }
        }
        // Sorts the SDK's list in place with comp before it is converted.
        Collections.sort(imMessageList, comp)

        imMessageList?.forEachIndexed { index, message ->
            val attachmentBean: AttachmentBean?
            attachmentBean = if (message?.msgType?.name == "text") {
                null
            } else {
                fromJson(message?.attachStr)
            }
            list?.add(
                MessageList(
                    contactNickName ?: "", message?.content ?: "", message?.fromAccount
                        ?: "", this.index ?: 0,
                    attachmentBean?.url ?: "", attachmentBean?.w ?: 0, attachmentBean?.h ?: 0, this.currentTime
                        ?: 0
                )
            )
        }
        // Disables pull-to-refresh once a page has loaded, so nothing asks for older pages from
        // here.
        recyclerview?.setRefreshEnabled(false)
        recyclerview?.setRefreshing(false)
        chatMessageController?.appendList(list, !isFirstLoad, false)
        recyclerview.requestLayout()
        isFirstLoad = true
        scroll()
    }

    /**
     * Waits 200 ms for pending layout, then scrolls by a huge offset to reach the end of the
     * content.
     */
    fun scroll() {
        scrollView?.postDelayed({
            scrollView?.scrollBy(0, 1000000000)
        }, 200)
    }

    /**
     * Builds a new Gson for each call and maps the attachment JSON onto AttachmentBean.
     */
    private fun fromJson(jsonString: String?): AttachmentBean? {
        return Gson().fromJson(jsonString, AttachmentBean::class.java)
    }

    /**
     * 发送图片（单聊）
     */
    private fun sendP2PMedia(file: File) {
        // Builds the image message with the file's own name as its display name.
        val message = MessageBuilder.createImageMessage(contactId, SessionTypeEnum.P2P, file, file.name)
        sendMessage(message)
    }

    /**
     * 发送消息
     */
    private fun sendMessage(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).sendMessage(message, false).setCallback(object :
            RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                // A sent message is wrapped in a one-item list and goes through refreshMessage,
                // the same path as received ones. Clearing the input then brings back the add
                // button through the TextWatcher.
                imMessages?.clear()
                imMessages?.add(message)
                imMessages?.let {
                    refreshMessage(it)
                }
                etP2PMessage?.setText("")
            }

            override fun onFailed(code: Int) {
                PaiToast.builder().buildText("发送失败").setTime(Toast.LENGTH_SHORT).show(this@P2PActivity)
            }

            override fun onException(exception: Throwable) {
                PaiToast.builder().buildText("发送失败").setTime(Toast.LENGTH_SHORT).show(this@P2PActivity)
            }
        })
    }

    /**
     * 发送文字消息（单聊）
     */
    private fun sendP2PText(text: String) {
        // Empty text is ignored, so Enter or send on an empty field does nothing.
        if (text.isEmpty()) {
            return
        }
        val message = MessageBuilder.createTextMessage(contactId, SessionTypeEnum.P2P, text) // 创建文本消息
        sendMessage(message)
    }

    override fun createPresenter(): P2PPresenter {
        return P2PPresenter()
    }

    /**
     * 停止监听接收消息
     */
    override fun onDestroy() {
        super.onDestroy()
        // Resets the SDK's chatting account to none with session type None, undoing the
        // setChattingAccount call in bindView.
        NIMClient.getService(MsgService::class.java).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_p2_pactivity
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivBack -> {
                finish()
            }
            // 点击添加图片按钮
            R.id.ivP2PAdd -> {
                // Hides the keyboard first so the picture panel is not covered by it.
                App.getApp()?.let {
                    KeyboardUtils.hideSoftKeyboard(it, etP2PMessage)
                }
                llP2PPicture.visibility = View.VISIBLE
            }
            // 点击发送
            R.id.tvP2PSend -> {
                sendP2PText(etP2PMessage?.text.toString())
            }

            // 打开相册选择照片
            R.id.llP2PAlbum -> {
                // The success listener is set on the shared instance on every tap. Its result is a
                // Uri string, resolved to a file path and sent as an image.
                val imageUploadUtil = ImageUploadUtil.getInstance()
                imageUploadUtil?.openGallery(this@P2PActivity, 1)
                imageUploadUtil?.mSuccessListener = {
                    val file = File(FileUtils.getPath(this, Uri.parse(it)))
                    sendP2PMedia(file)
                }
            }

            // 照相上传图片
            R.id.llP2PPhoto -> {
                val imageUploadUtil = ImageUploadUtil.getInstance()
                imageUploadUtil?.openCamera(this@P2PActivity, 1)
                imageUploadUtil?.mSuccessListener = {
                    val file = File(FileUtils.getPath(this, Uri.parse(it)))
                    sendP2PMedia(file)
                }
            }

            // 举报
            R.id.titleRightName -> {
                // Opens the report screen for the "举报" title button.
                RouterHelper.openReportActivity(this@P2PActivity)
            }
        }
    }
}
