/*
 * Epoxy row model for one scale, holding its title, finish state and tap listener. The Holder
 * looks up its views once and saves the title's original text colors. bind then reapplies every
 * piece of state each time it runs, so a recycled row never keeps another scale's finished look. A
 * finished row has a greyed title and a visible status icon.
 */
package com.tortezo.qykf.model.scale

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.listitem_scale_list)
abstract class ScaleListItem : EpoxyModelWithHolder<ScaleListItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var title: String = ""

    @EpoxyAttribute
    @JvmField
    var isFinish: Int = 0

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null


    override fun bind(holder: Holder) {
        super.bind(holder)

        with(holder) {
            // Passes the model's listener to the holder field inherited from BaseEpoxyHolder.
            onClickListener = clickListener
            tvScaleTitle?.text = title
            // The reset comes first: hide the icon and restore the saved colors, then apply the
            // finished style only when the value is 2; without the reset, rows reused from a
            // finished scale would keep grey text.
            ivScaleStatus?.visibility = View.GONE
            defaultTitleColors?.let { tvScaleTitle?.setTextColor(it) }
            if (isFinish == 2) {
                tvScaleTitle?.setTextColor(context.resources.getColor(R.color.color_A2A2A2))
                ivScaleStatus?.visibility = View.VISIBLE
            }
        }
    }


    class Holder : BaseEpoxyHolder() {
        var ivScaleStatus: ImageView? = null
        var tvScaleTitle: TextView? = null
        /**
         * Captured from the layout before any bind changes the color, so it holds the unfinished
         * look.
         */
        var defaultTitleColors: ColorStateList? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ivScaleStatus = itemView.findViewById(R.id.ivScaleStatus)
            tvScaleTitle = itemView.findViewById(R.id.tvScaleTitle)
            defaultTitleColors = tvScaleTitle?.textColors
            bindClicks(itemView)
        }
    }
}
