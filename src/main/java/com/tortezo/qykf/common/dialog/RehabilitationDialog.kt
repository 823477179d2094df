/*
 * A bottom-sheet dialog that suggests a rest before the training starts. onCreate inflates the
 * layout, writes the rest time into the title and routes all three buttons to onClick. show() then
 * restyles the window. Callers register the two callbacks with the setters before the user taps.
 * onClick runs the callback that matches the button, if one is set, and dismisses the dialog on
 * every tap.
 */
package com.tortezo.qykf.common.dialog

import android.content.Context
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import com.tortezo.qykf.R

/**
 * 建议休息弹窗：坚持训练 / 先练下一课 / 稍后再练
 */
class RehabilitationDialog(context: Context, private val restTime: Int) : Dialog(context, R.style.dialog),
    View.OnClickListener {
    /**
     * Run by button 1. When it is null, the tap only dismisses the dialog.
     */
    private var mOnClickListener: (() -> Unit)? = null //坚持训练
    /**
     * Run by button 2, with the same null rule.
     */
    private var mNextListener: (() -> Unit)? = null //先练下一课

    fun setMOnClickListener(onClickListener: (() -> Unit)?) {
        mOnClickListener = onClickListener
    }

    fun setMNextListener(nextListener: (() -> Unit)?) {
        mNextListener = nextListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context, R.layout.rehabilitation_dialog, null))
        // Touches outside the dialog don't cancel it, so it closes through a button or the back
        // key.
        setCanceledOnTouchOutside(false)
        // restTime is in seconds and shown in whole minutes, e.g. 150 shows 2.
        findViewById<TextView>(R.id.tvRehabilitationDialogTitle).text = "为保证康复效果，建议${restTime / 60}分钟后开始此训练"
        findViewById<TextView>(R.id.tvRehabilitationDialogButton1).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRehabilitationDialogButton2).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRehabilitationDialogButton3).setOnClickListener(this)
    }

    override fun show() {
        super.show()
        // These window settings come after super.show(). The transparent background drops the
        // default dialog frame. MATCH_PARENT by WRAP_CONTENT with BOTTOM gravity pins the dialog
        // full-width to the bottom of the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialogStyle)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvRehabilitationDialogButton1 -> mOnClickListener?.invoke()
            R.id.tvRehabilitationDialogButton2 -> mNextListener?.invoke()
        }
        // 稍后再练 (button 3) only closes the dialog.
        dismiss()
    }
}
