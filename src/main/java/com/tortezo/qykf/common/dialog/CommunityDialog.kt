/*
 * Shows a bottom-aligned community dialog with a name, an avatar and a QR code image, all passed
 * in the constructor. Back presses and outside taps can close it. Each show inflates a fresh
 * layout, sets it as the window content and then binds the views. The close icon is the only view
 * given a click listener, and it dismisses the dialog.
 */
package com.tortezo.qykf.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.utils.imageload.ImageLoad

/**
 * 社群二维码弹窗
 */
@SuppressLint("SetTextI18n")
class CommunityDialog(private val context: Context,
                      var socialAvatar: String,
                      var socialCode: String,
                      var socialName:String) : Dialog(context, R.style.dialog), View.OnClickListener {

    private fun initView(){
        findViewById<ImageView>(R.id.ivCommunityClose)?.setOnClickListener(this)   //关闭
        findViewById<TextView>(R.id.ivCommunitySocialName)?.text=socialName//社群名称
        // context is cast to Activity, so the constructor must receive an Activity or this line
        // throws ClassCastException.
        ImageLoad.get()?.load(context as Activity,socialCode,findViewById<ImageView>(R.id.ivCommunitySocialCode),0)//社群二维码
        ImageLoad.get()?.load(context as Activity,socialAvatar,findViewById<ImageView>(R.id.ivCommunitySocialAvatar),0)//社群图片

    }

    /**
     * 初始化Dialog，再次覆盖的方法一定要在show()之后
     */
    override fun show() {
        super.show()

        // Window settings follow super.show, and they and the layout are reapplied on every show.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val view = View.inflate(context, R.layout.dialog_community, null)
        window!!.setGravity(Gravity.BOTTOM)
        // initView must run after this, because before the content view is set its lookups find
        // nothing.
        window!!.setContentView(view)

        // 设置窗口弹出动画
        window!!.setWindowAnimations(R.style.dialogStyle)

        this.setCanceledOnTouchOutside(true)    //点击外部取消
        this.setCancelable(true)    //点击返回键取消

        initView()
    }

    override fun onClick(v: View) {
        dismiss()//关闭
    }
}
