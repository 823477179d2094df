/*
 * Shows a bottom-aligned prompt dialog that back presses and outside taps cannot close, configured
 * through chained setters. The setters only store the title, content, content type, button texts
 * and first-button styling in fields. Dialog runs onCreate on the first show, and initView reads
 * those fields once at that point, so setter calls after the first show do not reach the views. A
 * button whose text is null or empty is hidden, and empty content hides the body. A tap on either
 * button runs that button's callback and then dismisses the dialog. For type 0, a fixed range of
 * the content becomes a link that runs a separate callback.
 */
package com.tortezo.qykf.common.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.CustomLinkMovementMethod

/**
 * 提示语弹窗
 */
class CommonDialog(private val context: Context) : Dialog(context, R.style.dialog), View.OnClickListener {
    /**
     * Run only by the link span, which exists only when type is 0.
     */
    private var mOnClickListener: (() -> Unit)? = null  //点击回调
    private var mNextListener: (() -> Unit)? = null  //第二个按钮点击事件
    private var mFirstListener: (() -> Unit)? = null //第一个按钮的点击事件

    var title: String? = null   //标题
    /**
     * Defaults to 0, so any non-empty content gets the link span unless setContentType chooses
     * another value.
     */
    var type: Int? = 0  //类型
    var content: String? = null //内容
    var firstButtonText: String? = null //第一个按钮文本内容
    var firstButtonBackground: Drawable? = null //第一个按钮背景
    /**
     * -1 means no colour was set; initView applies the colour only when the value differs from -1.
     */
    private var firstButtonTextColor: Int? = -1  //第一个按钮文本颜色，-1表示未设置
    var secondButtonText: String? = null    //第二个按钮文本内容

    /**
     * The listener fields are private, so these accessors are how callbacks are attached. Each
     * callback is read at tap time, so it can be set before or after show.
     */
    fun getMOnClickListener(): (() -> Unit)? = mOnClickListener

    fun setMOnClickListener(onClickListener: (() -> Unit)?) {
        mOnClickListener = onClickListener
    }

    fun getMNextListener(): (() -> Unit)? = mNextListener

    fun setMNextListener(nextListener: (() -> Unit)?) {
        mNextListener = nextListener
    }

    fun getMFirstListener(): (() -> Unit)? = mFirstListener

    fun setMFirstListener(firstListener: (() -> Unit)?) {
        mFirstListener = firstListener
    }


    /**
     * 初始化Dialog，再次覆盖的方法一定要在show()之后
     */
    override fun show() {
        // Runs on every show. The window settings come after super.show, whose first call also
        // runs onCreate and builds the views.
        super.show()
        val window = window
        // Replaces the window background with a transparent one, so only the inflated layout
        // draws.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialogStyle) // 添加动画
    }

    /**
     * 设置弹窗标题
     */
    fun setTitle_2(title: String): CommonDialog {
        // Each setter returns this for chaining, e.g.
        // CommonDialog(ctx).setTitle_2(t).setContent_2(c).show().
        this.title = title
        return this
    }


    /**
     * 设置内容的格式
     * @param type 0：同意与取消本地隐私协议；1：提示语
     */
    fun setContentType(type: Int): CommonDialog {
        this.type = type
        return this
    }


    /**
     * 设置第一个按钮文本
     */
    fun setFirstButtonText_2(firstButtonText: String): CommonDialog {
        this.firstButtonText = firstButtonText
        return this
    }


    fun setFirstButtonBackground_2(firstButtonBackground: Drawable): CommonDialog {
        this.firstButtonBackground = firstButtonBackground
        return this
    }


    fun setFirstButtonTextColor(textColor: Int): CommonDialog {
        this.firstButtonTextColor = textColor
        return this
    }


    /**
     * 设置第二个按钮文本
     */
    fun setSecondButtonText_2(secondButtonText: String): CommonDialog {
        this.secondButtonText = secondButtonText
        return this

    }


    /**
     * 设置内容
     */
    fun setContent_2(content: String): CommonDialog {
        this.content = content
        return this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per instance, so the layout and field values are bound a single time.
        showLayout()
    }


    private fun showLayout() {
        setContentView(View.inflate(context, R.layout.agreement_dialog, null))
        setCanceledOnTouchOutside(false)    //不可点击空白处取消
        // With both cancel routes off, the dialog closes through a button tap or an outside
        // dismiss call. If both button texts are empty, both buttons are hidden and only an
        // outside dismiss remains.
        setCancelable(false)    //不可点击返回键取消

        initView()
    }


    private fun initView() {
        findViewById<TextView>(R.id.tvAgreementCancel)?.setOnClickListener(this)    //取消
        findViewById<TextView>(R.id.tvAgreementSure)?.setOnClickListener(this)  //确定

        // The text is assigned even when it is null; the visibility checks below then hide that
        // button.
        findViewById<TextView>(R.id.tvAgreementCancel).text = firstButtonText //取消
        findViewById<TextView>(R.id.tvAgreementSure).text = secondButtonText  //确定

        findViewById<TextView>(R.id.tvAgreementTitle).text = title

        //弹窗内容
        if (this.content.isNullOrEmpty()) {
            // Null or empty content hides the body view, and type is then ignored.
            findViewById<TextView>(R.id.tvAgreement).visibility = View.GONE
        } else {
            // Only type 0 adds the link; every other value, including null, shows plain text.
            when (type) {
                0 -> {
                    //拼接文本内容，并设置高亮
                    var content = SpannableStringBuilder(this.content)
                    // The span covers indexes 8 to 17, so content for type 0 needs at least 18
                    // characters. A 12-character string, for example, makes setSpan throw
                    // IndexOutOfBoundsException.
                    content.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            mOnClickListener?.invoke()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Removes the underline and replaces the default link colour with
                            // color_3178F9.
                            ds.isUnderlineText = false
                            ds.color = App.app?.resources?.getColor(R.color.color_3178F9)!!
                        }
                    }, 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    //设置文本内容
                    findViewById<TextView>(R.id.tvAgreement)?.text = content
                    //超链接默认是无效的，所以要使用以下代码将该功能激活
                    findViewById<TextView>(R.id.tvAgreement)?.movementMethod = CustomLinkMovementMethod.getInstance()
                }
                else -> findViewById<TextView>(R.id.tvAgreement).text = content //提示语
            }
        }

        //根据按钮的文本内容，设置是否显示某个按钮
        if (firstButtonText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvAgreementCancel).visibility = View.GONE  //取消
        }
        if (secondButtonText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvAgreementSure).visibility = View.GONE    //确定
        }


        //修改第一个按钮的背景和文本颜色
        if (firstButtonBackground != null) {
            // A custom background also forces the first button's text colour to color_FF6400.
            val main_color = context?.resources?.getColor(R.color.color_FF6400)

            if (main_color != null) {
                findViewById<TextView>(R.id.tvAgreementCancel).setTextColor(main_color)
            }

            findViewById<TextView>(R.id.tvAgreementCancel).background = firstButtonBackground
        }

        //修改第一个按钮的文本颜色
        if (firstButtonTextColor != -1) {
            // Runs after the background branch, so a colour from setFirstButtonTextColor overrides
            // the forced one.
            firstButtonTextColor?.let { it ->
                findViewById<TextView>(R.id.tvAgreementCancel)?.setTextColor(it)
            }
        }
    }


    /**
     * The callback runs while the dialog is still showing, and dismiss follows for both buttons.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvAgreementCancel -> mFirstListener?.invoke()//取消
            R.id.tvAgreementSure -> mNextListener?.invoke()//确定
        }

        dismiss()
    }
}
