/*
 * Renders one answer row of a scale question, or a child row under a matrix answer, as an Epoxy
 * model. ScaleDetailController sets its attributes through the generated builder. bind() copies
 * them onto view references that Holder looks up once in bindView(). The question type and the
 * selection flag decide the text color and the marker image.
 */
package com.tortezo.qykf.model.scaledetail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.Question
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass
abstract class ScaleDetailContentItem: EpoxyModelWithHolder<ScaleDetailContentItem.Holder>() {
    @EpoxyAttribute
    @JvmField
    var isSelect: Boolean = false
    @EpoxyAttribute
    @JvmField
    var content: String = ""
    @EpoxyAttribute
    @JvmField
    var questionType: String = ""
    /**
     * DoNotHash keeps this list out of the model's equals and hashCode, so a change to it alone
     * does not make Epoxy rebind the row.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var childQuestions: List<Question>? = null
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var clickListener: View.OnClickListener? = null
    @EpoxyAttribute
    @JvmField
    var scaleDetailOnListener: ScaleDetailOnListener?=null

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        holder.tvScaleAnswer?.text = content

        // Matrix rows hide the marker and always use black text, ignoring isSelect. Child rows
        // built by the controller never set questionType, so they keep the default empty string
        // and take the other branch, where the marker shows their selection.
        if (questionType=="MATIRX"){
            holder.ivScaleAnswerImg?.visibility = View.GONE
            holder.context?.resources?.getColor(R.color.black)?.let { holder.tvScaleAnswer?.setTextColor(it) }
        }else{
            holder.ivScaleAnswerImg?.visibility = View.VISIBLE
            if (isSelect){
                holder.context?.resources?.getColor(R.color.color_FF6400)?.let { holder.tvScaleAnswer?.setTextColor(it) }
                holder.ivScaleAnswerImg?.setImageResource(R.mipmap.icon_accountcancellation_select)
            } else {
                holder.context?.resources?.getColor(R.color.black)?.let { holder.tvScaleAnswer?.setTextColor(it) }
                holder.ivScaleAnswerImg?.setImageResource(R.drawable.shape_cccccc_line)

            }

        }
    }

    class Holder : BaseEpoxyHolder() {

        var tvScaleAnswer: TextView? = null
        var ivScaleAnswerImg: ImageView? = null
        var llScaleDetailContent: LinearLayout? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            llScaleDetailContent = itemView.findViewById(R.id.llScaleDetailContent)
            ivScaleAnswerImg = itemView.findViewById(R.id.ivScaleAnswerImg)
            tvScaleAnswer = itemView.findViewById(R.id.tvScaleAnswer)
            bindClicks(itemView)
        }

    }
}
