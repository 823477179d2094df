/*
 * Epoxy model for the bottom row of the training list, whose only attribute is the click listener
 * copied onto its holder on each bind.
 */
package com.tortezo.qykf.model.my

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.today_train_item_view_bottom)
abstract class TodayTrainBottomItem : EpoxyModelWithHolder<TodayTrainBottomItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
    }

    class Holder : BaseEpoxyHolder() {
        var tvTrainClockInShare :TextView? = null
        var tvTrainShareDoctor :TextView? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvTrainClockInShare = itemView.findViewById(R.id.tvTrainClockInShare)
            tvTrainShareDoctor = itemView.findViewById(R.id.tvTrainShareDoctor)
            // The two share text views are passed to bindClicks together with itemView, unlike the
            // examination row, which passes itemView alone.
            bindClicks(itemView,tvTrainShareDoctor,tvTrainClockInShare)
        }
    }
}
