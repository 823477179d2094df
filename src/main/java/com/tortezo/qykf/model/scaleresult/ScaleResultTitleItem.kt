/*
 * Renders one selectable tab in a list of rehabilitation action packages. Each bind resets the
 * title color, then picks a label and an icon pair from actionPackageId. When isSelect is true it
 * uses the highlight color and the active icon. The Holder looks up the image and title views once
 * per item view.
 */
package com.tortezo.qykf.model.scaleresult

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

/**
 * @Description: 测评结果
 */
@EpoxyModelClass(layout = R.layout.item_rehabilitation)
abstract class ScaleResultTitleItem : EpoxyModelWithHolder<ScaleResultTitleItem.Holder>() {

    /**
     * 点击事件
     */
    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * actionPackageId：1:基础，2：活动度，3：肌力，4：综合
     */
    @JvmField
    var actionPackageId = 0

    /**
     * isSelect：是否选中
     */
    @JvmField
    var isSelect = false

    /**
     * The click listener is copied to the holder on every bind, so a reused holder responds for
     * this item and not for the one it showed before.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        //点击事件
        holder.onClickListener = clickListener
        // Black is set before the switch because holders are reused; without it, the highlight
        // color from an earlier selected item would stay on an unselected tab.
        holder.tvRehabilitationTitle?.setTextColor(holder.context.resources.getColor(R.color.black))

        // For example, id 3 with isSelect false shows "肌力" in black with the unselected icon. Any
        // id outside 1 to 4 sets neither text nor image, so the holder keeps what it last showed.
        when (actionPackageId) {
            1 -> {
                holder.tvRehabilitationTitle?.text = "基础"
                if (isSelect) {
                    holder.tvRehabilitationTitle?.setTextColor(holder.context.resources.getColor(R.color.color_FF6400))
                    holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_foundation)
                } else {
                    holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_unfoundation)
                }
            }
            2 -> {
                holder.tvRehabilitationTitle?.text = "活动度"
                if (isSelect) {
                    holder.tvRehabilitationTitle?.setTextColor(holder.context.resources.getColor(R.color.color_FF6400))
                    holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_muscle)
                } else {
                    holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_unmuscle)
                }
            }
            3 -> {
                holder.tvRehabilitationTitle?.text = "肌力"
                if (isSelect) {
                    holder.tvRehabilitationTitle?.setTextColor(holder.context.resources.getColor(R.color.color_FF6400))
                    holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_activity)
                } else {
                    holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_unactivity)
                }
            }
            4 -> {
                holder.tvRehabilitationTitle?.text = "综合"
                if (isSelect) {
                    holder.tvRehabilitationTitle?.setTextColor(holder.context.resources.getColor(R.color.color_FF6400))
                    holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_comprehensive)
                } else {
                    holder.ivRehabilitationImg?.setImageResource(R.mipmap.icon_rehabilitation_uncomprehensive)
                }
            }
            else -> {}
        }
    }

    /**
     * These fields stay null until bindView runs, and findViewById can return null, so bind
     * reaches them only with safe calls.
     */
    class Holder : BaseEpoxyHolder() {
        var ivRehabilitationImg: ImageView? = null
        var tvRehabilitationTitle: TextView? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ivRehabilitationImg = itemView.findViewById(R.id.ivRehabilitationImg)
            tvRehabilitationTitle = itemView.findViewById(R.id.tvRehabilitationTitle)
            bindClicks(itemView)
        }
    }
}
