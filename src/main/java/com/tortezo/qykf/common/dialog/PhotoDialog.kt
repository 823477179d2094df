/*
 * Shows a bottom-aligned dialog with three choices: camera, album and cancel. Back presses and
 * outside taps can close it. Each show inflates and sets a fresh layout before wiring the three
 * views to this listener. Every tap dismisses the dialog, and camera and album also run their
 * callbacks first.
 */
package com.tortezo.qykf.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.tortezo.qykf.R

/**
 * 选择图片弹窗
 */
@SuppressLint("SetTextI18n")
class PhotoDialog(private val context: Context): Dialog(context, R.style.dialog), View.OnClickListener {
    /**
     * 初始化Dialog，再次覆盖的方法一定要在show()之后
     */
    override fun show() {
        super.show();

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // Inflated anew on each show, so the listeners are attached again to the new views.
        val view = View.inflate(context, R.layout.dialog_picture, null)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setContentView(view)

        // 设置窗口弹出动画
        window!!.setWindowAnimations(R.style.dialogStyle)

        this.setCanceledOnTouchOutside(true)    //点击外部取消
        this.setCancelable(true)    //点击返回键取消

        initView()
    }

    private fun initView(){
        findViewById<TextView>(R.id.tvDialogCapture)?.setOnClickListener(this)  //相机
        findViewById<TextView>(R.id.tvDialogAlbum)?.setOnClickListener(this)    //相册
        findViewById<TextView>(R.id.tvDialogCancel)?.setOnClickListener(this)   //取消
    }

    /**
     * 点击回调
     */
    var mOnCaptureClickListener:(()->Unit)? = null//拍照
    /**
     * Both callbacks are read at tap time; if one is null, its tap only dismisses.
     */
    var mOnAlbumClickListener:(()->Unit)? = null//选择相册

    /**
     * Cancel has no branch and just reaches dismiss.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvDialogCapture -> mOnCaptureClickListener?.invoke()//拍照
            R.id.tvDialogAlbum -> mOnAlbumClickListener?.invoke()//相册
        }

        dismiss()
    }
}
