/*
 * Epoxy model for one rehabilitation action cell. bind fills a Holder's title, cover image,
 * duration text and completion icon from the model's attributes. The Holder looks up its four
 * views once in bindView and passes the item view and status icon to bindClicks. bind then hands
 * the model's clickListener to the holder.
 */
package com.tortezo.qykf.model.rehabilitation

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_rehabilitation_action)
abstract class RehabilitationActionItem : EpoxyModelWithHolder<RehabilitationActionItem.Holder>() {
    /**
     * Declared lateinit, so bind throws if this listener was not set before the model is bound.
     */
    @EpoxyAttribute lateinit var clickListener: View.OnClickListener
    @EpoxyAttribute @JvmField var actionPackageId: Int = 0//康复包id
    @EpoxyAttribute @JvmField var coverId: String = ""//动作封面
    @EpoxyAttribute @JvmField var isFinish: Int = 0//0:不显示,1:没有完成,2:已完成
    @EpoxyAttribute @JvmField var name: String = ""//动作名称
    @EpoxyAttribute @JvmField var allTime: String = ""//动作完成时间

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        holder.tvRehabilitationActionTitle?.text = name
        // The holder's context is cast to Activity, so the item must sit in a view whose context
        // is an Activity, or the cast throws.
        ImageLoad.get()
                .load(holder.context as Activity,
                        coverId,
                        holder.ivRehabilitationActionImg,
                        0)
        // allTime must hold a whole number written in decimal digits, because toLong throws on
        // anything else, including the empty default; the parsed value is then formatted by
        // getPracticeTextTime.
        holder.tvRehabilitationActionTime?.text = DateTimeUtils.getPracticeTextTime(allTime.toLong())

        // Only 1 and 2 set a status image; 0 and any other value clear the image view.
        when(isFinish){
            1->holder.ivRehabilitationActionStatus?.setImageResource(R.drawable.shape_f2f2f2_radiu)
            2->holder.ivRehabilitationActionStatus?.setImageResource(R.mipmap.icon_accountcancellation_select)
            else->holder.ivRehabilitationActionStatus?.setImageDrawable(null)
        }

    }

    /**
     * The views are nullable because findViewById returns null for an id missing from the layout,
     * and bind uses safe calls on each of them.
     */
    class Holder : BaseEpoxyHolder() {
        var ivRehabilitationActionStatus: ImageView? = null
        var ivRehabilitationActionImg: ImageView? = null
        var tvRehabilitationActionTime: TextView? = null
        var tvRehabilitationActionTitle: TextView? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ivRehabilitationActionImg=itemView.findViewById(R.id.ivRehabilitationActionImg)
            ivRehabilitationActionStatus=itemView.findViewById(R.id.ivRehabilitationActionStatus)
            tvRehabilitationActionTime=itemView.findViewById(R.id.tvRehabilitationActionTime)
            tvRehabilitationActionTitle=itemView.findViewById(R.id.tvRehabilitationActionTitle)
            bindClicks(
                    itemView,
                    ivRehabilitationActionStatus
            )
        }
    }
}
