/*
 * Epoxy list model that draws one question-and-answer row of an estimate result, with a score
 * header that only the first row can show. The caller sets the public fields before binding.
 * bind() first hides every optional view and clears the answer container, then shows views again
 * based on the current field values. This keeps a reused Holder from carrying over content from an
 * earlier row. Holder looks up its views once in bindView, and bind() reaches them through safe
 * calls.
 */
package com.tortezo.qykf.model.estimate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.chubei.common.utils.getDp
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.JsonToAnswer
import com.tortezo.qykf.common.utils.JsonObjectUtils
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

abstract class EstimateResultItem :
    EpoxyModelWithHolder<EstimateResultItem.Holder>() {
    @JvmField
    var clickListener: View.OnClickListener? = null
    @JvmField
    var index = 0
    @JvmField
    var question: String = ""
    @JvmField
    var answer: String = ""
    @JvmField
    var score: String = ""
    @JvmField
    var unit: String = ""
    @JvmField
    var questionType: String = ""
    @JvmField
    var isLast = true

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        // Reset every optional view first because Holder instances are reused across rows; without
        // this, a row with no answer would still show the previous row's answer.
        holder.tvScaleAnswer?.visibility = View.GONE
        holder.viewLine?.visibility = View.GONE
        holder.llEstimateResult?.visibility = View.GONE
        holder.tvScaleQuestion?.visibility = View.GONE
        // Drops answer rows inflated by an earlier bind, which would otherwise pile up in the
        // container.
        holder.llEstimateResult?.removeAllViews()

        if (answer.isNotEmpty()) {
            // Any other question type shows the answer string as plain text. "COLLECTION" parses
            // the answer as JSON into a list and inflates one row per entry.
            if ("COLLECTION" != questionType) {
                holder.tvScaleAnswer?.text = answer
                holder.tvScaleAnswer?.visibility = View.VISIBLE
            } else {
                holder.llEstimateResult?.visibility = View.VISIBLE
                val resultAnswers = JsonObjectUtils.JsonToAnswer(answer) as MutableList<JsonToAnswer>
                resultAnswers.forEachIndexed { i, answer ->
                    val view = LayoutInflater.from(App.app)
                        .inflate(R.layout.item_estimate_result, null)
                    // Only the final entry gets true for the last-row flag; with 3 entries, only i
                    // == 2 does. holder.context is cast to Activity here.
                    EstimateResultAnswerItem(holder.context as Activity, view).setEstimateResultAnswerItem(answer, unit, i == resultAnswers.size - 1)
                    holder.llEstimateResult?.addView(view)
                }
            }
            // The last row gets a 20dp bottom margin on the answer text and a visible divider;
            // other rows get 0dp and no divider. In the COLLECTION case the margins are still set
            // on the hidden text view.
            if (isLast) {
                holder.tvScaleAnswer?.let { tvScaleAnswer ->
                    val params = tvScaleAnswer.layoutParams as LinearLayout.LayoutParams
                    params.topMargin = getDp(15)
                    params.leftMargin = getDp(30)
                    params.bottomMargin = getDp(20)
                    params.rightMargin = getDp(30)
                    tvScaleAnswer.layoutParams = params
                }
                holder.viewLine?.visibility = View.VISIBLE
            } else {
                holder.tvScaleAnswer?.let { tvScaleAnswer ->
                    val params = tvScaleAnswer.layoutParams as LinearLayout.LayoutParams
                    params.topMargin = getDp(15)
                    params.leftMargin = getDp(30)
                    params.bottomMargin = getDp(0)
                    params.rightMargin = getDp(30)
                    tvScaleAnswer.layoutParams = params
                }
                holder.viewLine?.visibility = View.GONE
            }
        }

        holder.llEstimateScore?.visibility = View.GONE
        // A score shows only at index 0, and only when it is non-empty and not the literal "0".
        // For example, "85" at index 0 shows "85分", while the same score at index 1 shows nothing.
        if (score.isNotEmpty() && score != "0" && index == 0) {
            holder.llEstimateScore?.visibility = View.VISIBLE
            holder.tvEstimateScore?.text = score + "分"
        }
        if (question.isNotEmpty()) {
            holder.tvScaleQuestion?.visibility = View.VISIBLE
            holder.tvScaleQuestion?.text = question
        }
    }

    class Holder : BaseEpoxyHolder() {
        var tvScaleQuestion: TextView? = null
        var tvScaleAnswer: TextView? = null
        var tvEstimateScore: TextView? = null
        var viewLine: View? = null
        var llEstimateResult: LinearLayout? = null
        var llEstimateScore: LinearLayout? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvEstimateScore = itemView.findViewById(R.id.tvEstimateScore)
            llEstimateScore = itemView.findViewById(R.id.llEstimateScore)
            llEstimateResult = itemView.findViewById(R.id.llEstimateResult)
            viewLine = itemView.findViewById(R.id.viewLine)
            tvScaleAnswer = itemView.findViewById(R.id.tvScaleAnswer)
            tvScaleQuestion = itemView.findViewById(R.id.tvScaleQuestion)
            bindClicks(itemView)
        }
    }

}
