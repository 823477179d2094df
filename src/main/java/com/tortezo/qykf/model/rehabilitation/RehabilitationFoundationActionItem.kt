/*
 * Epoxy list model for one entry in a timeline of foundation rehabilitation practices. It shows
 * the practice time, a numbered label, a status icon and a connector line to the next entry. bind
 * fills the Holder views that Holder.bindView looked up, and bindClicks there receives both the
 * item view and the status icon.
 */
package com.tortezo.qykf.model.rehabilitation

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_foundation_rehabilitation_action)
abstract class RehabilitationFoundationActionItem :
    EpoxyModelWithHolder<RehabilitationFoundationActionItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    @JvmField
    var allTime: String = ""

    @EpoxyAttribute
    @JvmField
    var index: Int = 0

    @EpoxyAttribute
    @JvmField
    var isFinish: Int = 0

    /**
     * Compared with index in bind: only the entry whose index equals isLast minus 1 gets no
     * connector line.
     */
    @EpoxyAttribute
    @JvmField
    var isLast: Int = 0

    @EpoxyAttribute
    @JvmField
    var name: String = ""

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        // allTime must hold a whole number; toLong throws NumberFormatException otherwise,
        // including for the empty default.
        holder.tvFoundationRehabilitationTime?.text = DateTimeUtils.getPracticeTextTime(allTime.toLong())
        holder.tvFoundationRehabilitationNumber?.text = "第" + index + "次"
        // Only the values 1 and 2 set the icon; any other value clears it.
        when (isFinish) {
            1 -> holder.ivFoundationRehabilitationSelect?.setImageResource(R.drawable.shape_f2f2f2_radiu)
            2 -> holder.ivFoundationRehabilitationSelect?.setImageResource(R.mipmap.icon_accountcancellation_select)
            else -> holder.ivFoundationRehabilitationSelect?.setImageDrawable(null)
        }
        // The connecting line is hidden on the last entry
        if (isLast-1==index) {
            // With isLast 5, only index 4 hides the line. The else branch brings the line back
            // when a recycled holder is bound to another entry.
            holder.ivFoundationRehabilitationLine?.visibility = View.GONE
        }else{
            holder.ivFoundationRehabilitationLine?.visibility = View.VISIBLE
        }
    }

    class Holder : BaseEpoxyHolder() {

        var ivFoundationRehabilitationLine: ImageView? = null

        var ivFoundationRehabilitationSelect: ImageView? = null

        var tvFoundationRehabilitationTime: TextView? = null

        var tvFoundationRehabilitationNumber: TextView? = null


        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ivFoundationRehabilitationLine = itemView.findViewById(R.id.ivFoundationRehabilitationLine)
            ivFoundationRehabilitationSelect = itemView.findViewById(R.id.ivFoundationRehabilitationSelect)
            tvFoundationRehabilitationTime = itemView.findViewById(R.id.tvFoundationRehabilitationTime)
            tvFoundationRehabilitationNumber = itemView.findViewById(R.id.tvFoundationRehabilitationNumber)
            // Besides the item view, the status icon is passed to bindClicks.
            bindClicks(itemView, ivFoundationRehabilitationSelect)
        }
    }
}
