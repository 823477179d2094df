/*
 * Epoxy model for the header row, which puts today's training time into a fixed label; its holder
 * looks up the time view once, when the item view is created.
 */
package com.tortezo.qykf.model.my

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_today_train_header)
abstract class TodayTrainHeaderItem : EpoxyModelWithHolder<TodayTrainHeaderItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    @JvmField
    var time: String = ""

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        // time is inserted unchanged into the label; the controller fills it from finishList and
        // passes an empty string when that is null.
        holder.tvTrainTime?.text = "今日已训练${time}分钟"
    }

    class Holder : BaseEpoxyHolder() {

        var tvTrainTime: TextView? = null

        /**
         * Runs once per created view, before any bind, so bind can keep reusing tvTrainTime.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvTrainTime = itemView.findViewById(R.id.tvTrainTime)
            bindClicks(itemView)
        }
    }
}
