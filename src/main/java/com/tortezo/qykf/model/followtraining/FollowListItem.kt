/*
 * Defines the Epoxy row model for one follow-training list entry, inflated from item_follow_list.
 * Epoxy generates FollowListItem_ from the annotated fields, and callers set those attributes
 * before adding the model to a controller. Holder looks up its four views once in bindView. Each
 * time the row is shown, bind copies the attributes into them: the title, the formatted time and
 * the cover image, and it paints the background according to isSelect.
 */
package com.tortezo.qykf.model.followtraining

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_follow_list)
abstract class FollowListItem : EpoxyModelWithHolder<FollowListItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    @JvmField
    var isSelect = false

    @EpoxyAttribute
    @JvmField
    var title = ""

    @EpoxyAttribute
    @JvmField
    var time = ""

    @EpoxyAttribute
    @JvmField
    var img = ""

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        holder.tvFollowListTitle?.text = title
        // time must be a numeric string, because toLong throws NumberFormatException otherwise.
        // The parsed number is formatted by DateTimeUtils.getPracticeTime.
        holder.tvFollowListTime?.text = DateTimeUtils.getPracticeTime(time.toLong())
        // holder.context is cast to Activity, so the row must be inflated with an Activity context
        // or this line throws ClassCastException.
        ImageLoad.get().load(holder.context as Activity, img, holder.ivFollowListImg, 0)
        // Both branches set the background, so a recycled row never keeps the highlight left by a
        // previously bound item.
        if (isSelect) {
            holder.llFollowBackground?.background = holder.context?.getDrawable(R.color.color_FF6400)
        } else {
            holder.llFollowBackground?.background = holder.context?.getDrawable(R.color.color_transparent)
        }
    }

    class Holder : BaseEpoxyHolder() {

        var llFollowBackground: LinearLayout? = null

        var ivFollowListImg: ImageView? = null

        var tvFollowListTitle: TextView? = null

        var tvFollowListTime: TextView? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            llFollowBackground = itemView.findViewById(R.id.llFollowBackground)
            ivFollowListImg = itemView.findViewById(R.id.ivFollowListImg)
            tvFollowListTitle = itemView.findViewById(R.id.tvFollowListTitle)
            tvFollowListTime = itemView.findViewById(R.id.tvFollowListTime)

            // bindClicks runs after the view lookups; bind replaces the holder's onClickListener
            // on every bind.
            bindClicks(itemView)
        }
    }
}
