/*
 * Epoxy list model that shows one of four rehabilitation function packages as a title, an icon and
 * an optional completion percentage. The owner sets the public fields before binding, and bind
 * copies them onto a Holder whose three views are looked up once in bindView. bind resets the
 * title colour to black, then shows or hides the percentage, and last picks the title text, the
 * icon and, when selected, an orange title colour from actionPackageId.
 */
package com.tortezo.qykf.model.rehabilitation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.chubei.common.utils.getDp
import com.tortezo.qykf.common.utils.NumberFormatUtils
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

abstract class RehabilitationItem : EpoxyModelWithHolder<RehabilitationItem.Holder>() {
    /**
     * Handed to the holder on every bind, so a null here also clears a listener set by a model
     * previously bound to the same holder.
     */
    @JvmField
    var clickListener: View.OnClickListener? = null
    /**
     * Chooses the title and icon. Only 1 to 4 are handled; any other value leaves both as the
     * recycled view last had them.
     */
    @JvmField
    var actionPackageId: Int = 0
    /**
     * Numerator of the percentage. It is multiplied by 100 before the division, so 30 against a
     * duration of 120 is passed as "3000" over "120".
     */
    @JvmField
    var actionFinishTime: Int = 0 //	今日功能包训练完成时间
    /**
     * Denominator of the percentage. A zero here alone does not hide the percentage; the view is
     * hidden only when this value and actionFinishTime are both zero.
     */
    @JvmField
    var actionPackageDuration: Int = 0 //	今日功能包推送动作训练时间
    /**
     * When true, the title turns orange and the coloured icon is used. When false, the title keeps
     * the black set at the start of bind and the "un" icon variant is shown.
     */
    @JvmField
    var isSelect: Boolean = false

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        // Done first because the holder may come from a selected item. Without this reset, an
        // unselected item could keep the orange title.
        holder.tvRehabilitationTitle?.setTextColor(holder.context.resources.getColor(com.tortezo.qykf.R.color.black))

        // Entered when either value is positive. If both are zero, the time view is hidden; text
        // size and icon size are left as they were.
        if (actionPackageDuration > 0 || actionFinishTime > 0) {
            holder.tvRehabilitationTime?.isVisible = true
            holder.tvRehabilitationTitle?.textSize = 16f
            holder.ivRehabilitationImg?.let {
                val layoutParams = it.layoutParams
                layoutParams?.let { lp ->
                    lp.width = 48.getDp()
                    lp.height = 48.getDp()
                }
                // Assigning the params back makes the view request a new layout. Changing width
                // and height on the object alone would not.
                it.layoutParams = layoutParams
            }
            // completion percentage of today's package
            val complete =
                NumberFormatUtils.div((actionFinishTime * 100).toString(), actionPackageDuration.toString(), 0)
            // Whatever string NumberFormatUtils.div returns for scale 0 is shown with a trailing
            // percent sign.
            holder.tvRehabilitationTime?.text = "$complete%"
        } else {
            holder.tvRehabilitationTime?.isVisible = false
        }
        // Every handled branch sets the title text. isSelect only chooses between two images and
        // decides whether the black colour is replaced with orange.
        when (actionPackageId) {
            1 -> {
                holder.tvRehabilitationTitle?.text = "基础"
                if (isSelect) {
                    holder.tvRehabilitationTitle?.setTextColor(
                        holder.context.resources.getColor(
                            com.tortezo.qykf.R.color.color_FF6400
                        )
                    )
                    holder.ivRehabilitationImg?.setImageResource(com.tortezo.qykf.R.mipmap.icon_rehabilitation_foundation)
                } else {

                    holder.ivRehabilitationImg?.setImageResource(com.tortezo.qykf.R.mipmap.icon_rehabilitation_unfoundation)
                }
            }
            2 -> {
                holder.tvRehabilitationTitle?.text = "活动度"
                if (isSelect) {
                    holder.tvRehabilitationTitle?.setTextColor(
                        holder.context.resources.getColor(
                            com.tortezo.qykf.R.color.color_FF6400
                        )
                    )
                    holder.ivRehabilitationImg?.setImageResource(com.tortezo.qykf.R.mipmap.icon_rehabilitation_muscle)
                } else {
                    holder.ivRehabilitationImg?.setImageResource(com.tortezo.qykf.R.mipmap.icon_rehabilitation_unmuscle)
                }
            }
            3 -> {
                holder.tvRehabilitationTitle?.text = "肌力"
                if (isSelect) {
                    holder.tvRehabilitationTitle?.setTextColor(
                        holder.context.resources.getColor(
                            com.tortezo.qykf.R.color.color_FF6400
                        )
                    )
                    holder.ivRehabilitationImg?.setImageResource(com.tortezo.qykf.R.mipmap.icon_rehabilitation_activity)
                } else {
                    holder.ivRehabilitationImg?.setImageResource(com.tortezo.qykf.R.mipmap.icon_rehabilitation_unactivity)
                }
            }
            4 -> {
                holder.tvRehabilitationTitle?.text = "综合"
                if (isSelect) {
                    holder.tvRehabilitationTitle?.setTextColor(
                        holder.context.resources.getColor(
                            com.tortezo.qykf.R.color.color_FF6400
                        )
                    )
                    holder.ivRehabilitationImg?.setImageResource(com.tortezo.qykf.R.mipmap.icon_rehabilitation_comprehensive)
                } else {

                    holder.ivRehabilitationImg?.setImageResource(com.tortezo.qykf.R.mipmap.icon_rehabilitation_uncomprehensive)
                }
            }
        }
    }


    /**
     * Holds the three views found in bindView. Each stays null if the layout lacks its id, and
     * bind reaches them only through safe calls.
     */
    class Holder : BaseEpoxyHolder() {
        var tvRehabilitationTime: TextView? = null
        var ivRehabilitationImg: ImageView? = null
        var tvRehabilitationTitle: TextView? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvRehabilitationTime = itemView.findViewById(com.tortezo.qykf.R.id.tvRehabilitationTime)
            ivRehabilitationImg = itemView.findViewById(com.tortezo.qykf.R.id.ivRehabilitationImg)
            tvRehabilitationTitle =
                itemView.findViewById(com.tortezo.qykf.R.id.tvRehabilitationTitle)
            bindClicks(itemView)
        }
    }
}
