/*
 * The caller sets the starting name and the listener before showing the dialog. onViewCreated
 * fills the input and handles commit by checking the trimmed text. onStart turns the window into a
 * full-width sheet at the bottom with a transparent background.
 */
package com.tortezo.qykf.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tortezo.qykf.R
import com.tortezo.qykf.common.utils.PaiToast

/**
 * 修改姓名弹窗：输入框预填当前姓名，提交非空的新姓名给 mEditListener 后关闭
 */
class RealnameEditDialog : DialogFragment() {
    private var contentInfo: String = ""
    private var mEditListener: ((String) -> Unit)? = null

    /** The name the input starts with. */
    fun setContentInfo(contentInfo: String) {
        this.contentInfo = contentInfo
    }

    fun setMEditListener(editListener: ((String) -> Unit)?) {
        mEditListener = editListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.realname_edit_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etRealNameEdit = view.findViewById<EditText>(R.id.etRealNameEdit)
        etRealNameEdit.setText(contentInfo)
        // Puts the cursor after the prefilled name, ready for editing.
        etRealNameEdit.setSelection(etRealNameEdit.text.length)
        view.findViewById<TextView>(R.id.tvRealNameEditCommit).setOnClickListener {
            // Trimming makes whitespace-only input count as empty; "  x  " is passed on as "x".
            val name = etRealNameEdit.text.toString().trim()
            if (name.isEmpty()) {
                PaiToast.builder().buildText("请输入姓名").setTime(0).show(context)
                // Returning before dismiss keeps the dialog open so the user can type a name.
                return@setOnClickListener
            }
            // With no listener set, the name is dropped, but the dialog still closes.
            mEditListener?.invoke(name)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. dialog is null when the fragment is not shown as a
        // dialog, so the safe call skips the styling.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialogStyle)
        }
    }
}
