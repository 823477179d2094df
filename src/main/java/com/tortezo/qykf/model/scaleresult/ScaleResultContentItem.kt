/*
 * Epoxy model for one tile in a rehabilitation package picker. Its Epoxy attributes are set
 * through the ScaleResultContentItem_ builder and decide how the tile looks. actionPackageId picks
 * the label and icon pair, and isSelect picks the highlighted or plain variant. clickListener is
 * passed to the holder, whose views are looked up once in bindView.
 */
package com.tortezo.qykf.model.scaleresult

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_scale_result)
abstract class ScaleResultContentItem : EpoxyModelWithHolder<ScaleResultContentItem.Holder>() {

    /**
     * Handed to the holder on every bind, so a null value replaces any earlier listener.
     */
    @JvmField
    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    /**
     * Only the values 1 to 4 are handled. Any other value leaves the label and icon as the
     * recycled view last had them.
     */
    @JvmField
    @EpoxyAttribute
    var actionPackageId: Int = 0

    /**
     * When true, the title turns orange and the selected icon is shown.
     */
    @JvmField
    @EpoxyAttribute
    var isSelect: Boolean = false

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        // The color is reset to black first because holders are reused. Without this reset, a tile
        // that was once selected would keep its orange title after being unselected.
        holder.tvRehabilitationTitle?.setTextColor(holder.context.resources.getColor(R.color.black))
        // Example: actionPackageId 3 with isSelect false gives the third label, black text and the
        // unactivity icon.
        if (actionPackageId == 1) {
            holder.tvRehabilitationTitle?.setText("基础")
            if (isSelect) {
                holder.tvRehabilitationTitle?.setTextColor(holder.context.resources.getColor(R.color.color_FF6400))
                holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_foundation)
            } else {
                holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_unfoundation)
            }
        } else if (actionPackageId == 2) {
            holder.tvRehabilitationTitle?.setText("活动度")
            if (isSelect) {
                holder.tvRehabilitationTitle?.setTextColor(holder.context.resources.getColor(R.color.color_FF6400))
                holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_muscle)
            } else {
                holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_unmuscle)
            }
        } else if (actionPackageId == 3) {
            holder.tvRehabilitationTitle?.setText("肌力")
            if (isSelect) {
                holder.tvRehabilitationTitle?.setTextColor(holder.context.resources.getColor(R.color.color_FF6400))
                holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_activity)
            } else {
                holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_unactivity)
            }
        } else if (actionPackageId == 4) {
            holder.tvRehabilitationTitle?.setText("综合")
            if (isSelect) {
                holder.tvRehabilitationTitle?.setTextColor(holder.context.resources.getColor(R.color.color_FF6400))
                holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_comprehensive)
            } else {
                holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_uncomprehensive)
            }
        }
    }

    /**
     * Caches the title and icon views. Both stay null until bindView runs, which is why bind
     * reaches them through safe calls.
     */
    class Holder : BaseEpoxyHolder() {
        var tvRehabilitationTitle: TextView? = null
        var ivRehabilitationImg: ImageView? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ivRehabilitationImg = itemView.findViewById(R.id.ivRehabilitationImg)
            tvRehabilitationTitle = itemView.findViewById(R.id.tvRehabilitationTitle)
            bindClicks(itemView)
        }
    }
}
