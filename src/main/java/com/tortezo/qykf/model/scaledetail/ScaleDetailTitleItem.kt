/*
 * Renders a question's title row in an Epoxy list. For FILL_ONE questions with verifyData, it also
 * shows an answer area chosen by the parsed verifyType: an EditText for text or number entry, or a
 * row showing the selected time. Every keystroke in the EditText is reported to
 * ScaleDetailActivity.contentRefresh. The holder keeps its TextWatcher between binds, so a
 * recycled view can drop the old watcher before new text is set.
 */
package com.tortezo.qykf.model.scaledetail

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.gson.Gson
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.VerifyDataBean
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

/**
 * 量表问题 TITLE
 */
@EpoxyModelClass
abstract class ScaleDetailTitleItem : EpoxyModelWithHolder<ScaleDetailTitleItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var title: String = ""

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null
    
    @EpoxyAttribute
    @JvmField
    var verifyData: String = ""
    
    @EpoxyAttribute
    @JvmField
    var answerContent: String = ""
    
    @EpoxyAttribute
    @JvmField
    var questionType: String = ""

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Views are recycled, so the verify area is hidden first and shown again only when the
        // condition below holds.
        holder.llScaleDetailVerify?.visibility = View.GONE
        holder.onClickListener = clickListener
        holder.tvScaleDetailAnswer?.text = title
        // Both a non-empty verifyData and the "FILL_ONE" type are required; otherwise only the
        // title is shown.
        if (!verifyData.isNullOrEmpty() && questionType == "FILL_ONE") {
            holder.llScaleDetailVerify?.visibility = View.VISIBLE
            // The JSON is parsed again with Gson on every bind.
            val verifyDataBean = fromJson(verifyData) as VerifyDataBean
            // Both answer widgets start hidden, so only the branch selected below becomes visible.
            // A verifyType outside 0–2 leaves the verify container visible but empty.
            holder.etFillOneContent?.visibility = View.GONE
            holder.llFillOneContent?.visibility = View.GONE
            when (verifyDataBean.verifyType) {
                0, 1 -> {
                    if (verifyDataBean.verifyType == 0) {
                        holder.etFillOneContent?.inputType = InputType.TYPE_CLASS_TEXT
                    } else {
                        holder.etFillOneContent?.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    // The old watcher is removed and the new one is not yet attached, so the
                    // setText below triggers no watcher and sends nothing to contentRefresh.
                    holder.fillOneWatcher?.let { holder.etFillOneContent?.removeTextChangedListener(it) }
                    holder.etFillOneContent?.setText(answerContent)
                    holder.etFillOneContent?.visibility = View.VISIBLE
                    holder.fillOneWatcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // The whole current text is sent on each change, not just the changed
                            // span. When contentRefresh is null, nothing happens.
                            ScaleDetailActivity.contentRefresh?.modify(s?.toString())
                        }

                        override fun afterTextChanged(s: Editable?) {
                        }
                    }
                    holder.etFillOneContent?.addTextChangedListener(holder.fillOneWatcher)
                }
                2 -> {
                    // With no stored answer, the placeholder "选择时间" is shown; otherwise the stored
                    // answerContent is displayed as the chosen time.
                    holder.tvScaleDetailTime?.text = if (answerContent.isNullOrEmpty()) "选择时间" else answerContent
                    holder.llFillOneContent?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The view references are looked up once in bindView. fillOneWatcher is set only in bind and
     * outlives each bind, so the next bind can remove it.
     */
    class Holder : BaseEpoxyHolder() {
        var tvScaleDetailTime: TextView? = null
        var etFillOneContent: EditText? = null
        var llFillOneContent: LinearLayout? = null
        var llScaleDetailVerify: android.widget.LinearLayout? = null
        var tvScaleDetailAnswer: TextView? = null
        var fillOneWatcher: TextWatcher? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvScaleDetailTime = itemView.findViewById(R.id.tvScaleDetailTime)
            etFillOneContent = itemView.findViewById(R.id.etFillOneContent)
            llFillOneContent = itemView.findViewById(R.id.llFillOneContent)
            llScaleDetailVerify = itemView.findViewById(R.id.llScaleDetailVerify)
            tvScaleDetailAnswer = itemView.findViewById(R.id.tvScaleDetailAnswer)
            bindClicks(itemView, llFillOneContent)
        }
    }

    /**
     * A new Gson instance is created for each parse.
     */
    private fun fromJson(jsonString: String): VerifyDataBean? {
        val gson = Gson()
        return gson.fromJson(jsonString, VerifyDataBean::class.java)
    }
}
