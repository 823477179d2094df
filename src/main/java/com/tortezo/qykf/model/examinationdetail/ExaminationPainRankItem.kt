/*
 * Epoxy model for one pain-rank cell. It shows the rank number and switches the text colour and
 * image between a filled style when selected and an outlined style when not. The holder finds its
 * two views once for each created view, and bind applies the model's attributes every time Epoxy
 * binds it.
 */
package com.tortezo.qykf.model.examinationdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.app_item_examination_pain_rank)
abstract class ExaminationPainRankItem : EpoxyModelWithHolder<ExaminationPainRankItem.Holder>() {


    /**
     * Selects the filled style in bind; false gives the outlined style.
     */
    @EpoxyAttribute
    @JvmField
    var isSelect: Boolean = false

    @EpoxyAttribute
    @JvmField
    var painRank: Int = 0

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)

        // The listener is stored on the holder for BaseEpoxyHolder's click handling.
        holder.onClickListener = clickListener
        holder.tvExaminationPainRank?.text = painRank.toString()

        // Both branches set the colour and the image, because a recycled holder keeps the previous
        // model's style.
        if(isSelect){
            holder.context?.resources?.getColor(R.color.white)?.let {
                holder.tvExaminationPainRank?.setTextColor(
                    it
                )
            }
            holder.ivExaminationPainRank?.setImageResource(R.drawable.shape_8aa0e7_radiu)
        }else{
            holder.context?.resources?.getColor(R.color.color_8aa0e7)?.let {
                holder.tvExaminationPainRank?.setTextColor(
                    it
                )
            }
            holder.ivExaminationPainRank?.setImageResource(R.drawable.shape_8aa0e7_radiu_line)
        }
    }

    class Holder : BaseEpoxyHolder() {

        var tvExaminationPainRank: TextView? = null
        var ivExaminationPainRank: ImageView? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            tvExaminationPainRank = itemView.findViewById(
                R.id.tvExaminationPainRank
            )
            ivExaminationPainRank = itemView.findViewById(
                R.id.ivExaminationPainRank
            )

            bindClicks(itemView)
        }
    }
}
