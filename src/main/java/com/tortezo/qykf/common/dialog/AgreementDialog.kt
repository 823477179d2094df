/*
 * Shows a full-width agreement dialog that cannot be cancelled, with one blue, non-underlined link
 * inside its fixed body text. The host supplies two callbacks: one runs when the link is tapped,
 * the other runs after the user agrees. Agreeing saves the choice through SharedUtils, fires the
 * agree callback, then dismisses. Declining calls removeAllActivity on App.app instead, without
 * saving anything or dismissing the dialog.
 */
package com.tortezo.qykf.common.dialog

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.utils.SharedUtils
import com.tortezo.qykf.common.view.CustomLinkMovementMethod

/**
 * 隐私协议弹窗
 */
class AgreementDialog : DialogFragment(), View.OnClickListener {

    /**
     * Invoked only after SharedUtils.setAgreement(true) has run, so the saved choice already
     * exists when the host reacts.
     */
    var mIsAgreementListener: (() -> Unit)? = null //同意隐私协议的点击回调

    /**
     * Read at tap time by the span in onViewCreated; if it is null, tapping the link does nothing.
     */
    var mAgreementListener: (() -> Unit)? = null    //点击隐私协议的点击回调

    /**
     * 确定点击
     */
    override fun onClick(v: View?) {
        // Both buttons share this listener, and the view id picks the branch.
        when (v?.id) {
            // Declining neither saves a flag nor calls dismiss.
            R.id.tvDialogAgreementNoAgree -> App.app?.removeAllActivity()   //不同意
            R.id.tvDialogAgreementAgree -> {    //同意
                // Saved before the callback and dismiss, so both see the stored agreement.
                SharedUtils.setAgreement(true)

                //同意
                mIsAgreementListener?.invoke()

                dismiss()
            }
        }
    }


    /**
     * 设置弹窗大小
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Set on every start, so back presses and outside taps never close it; only the two
        // buttons act.
        this.isCancelable = false //点击外部不可取消

        //设置弹窗大小
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 弹窗显示动画
     */
    override fun getTheme(): Int = R.style.login_dialog_animation

    /**
     * view创建
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent ignores the XML root's layout params, so onStart sizes the
        // window instead.
        return inflater.inflate(R.layout.dialog_agreement, null)
    }

    /**
     * view加载完成
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //设置相关监听
        requireView().findViewById<TextView>(R.id.tvDialogAgreementAgree)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvDialogAgreementNoAgree)?.setOnClickListener(this)


        //拼接文本内容，并设置高亮
        var content = SpannableStringBuilder("欢迎使用数康师！\n我们深知个人信息对您的重要性，并会尽全力保护您的个人信息安全可靠。您在使用我们的产品及/或服务时，我们可能会收集和使用您的相关信息，我们希望通过《用户服务政策与隐私协议》向您清晰地介绍在使用我们的产品及/或服务时，我们如何收集、使用、保存、共享和转让这些信息，以及我们为您提供的访问、更新、删除和保护这些信息的方式。点击同意按钮，表示您已知情并同意以上协议。")
        // The span covers character indexes 81 up to, but not including, 94 of the fixed text.
        // Editing the text before or inside that range moves the link, and an end past the text
        // length makes setSpan throw.
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //跳转隐私协议界面
                mAgreementListener?.invoke()
            }

            //禁用超链接的样式
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // super sets the default link colour and underline, then these two lines override
                // both.
                ds.isUnderlineText = false
                ds.color = App.app?.resources?.getColor(R.color.color_3178F9)!!
            }

        }, 81, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //设置文本内容
        requireView().findViewById<TextView>(R.id.tvDialogAgreement).text = content

        //其次要设置超链接有效
        //超链接默认是无效的，所以要使用以下代码将该功能激活
        requireView().findViewById<TextView>(R.id.tvDialogAgreement).movementMethod = CustomLinkMovementMethod.getInstance()
    }
}
