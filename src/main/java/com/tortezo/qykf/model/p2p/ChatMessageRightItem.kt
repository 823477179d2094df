/*
 * Renders one chat message in a list as either text or an image, with an optional timestamp and a
 * divider line. Epoxy creates a Holder per view and calls bindView to look up the layout's views.
 * It then calls bind, which hides every optional view before showing the ones this model needs.
 * For an image, the view's height follows the image's aspect ratio, scaled to a width derived from
 * the screen width. When w and h are not supplied, a Glide bitmap load measures the image first,
 * and that pending request is kept in the holder so a later bind can cancel it.
 */
package com.tortezo.qykf.model.p2p

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.chubei.common.utils.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tortezo.qykf.R
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.utils.NumberFormatUtils
import com.tortezo.qykf.common.utils.ScreenUtils
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

/**
 *站内信右布局
 */
@EpoxyModelClass(layout = R.layout.item_chat_message_right)
abstract class ChatMessageRightItem : EpoxyModelWithHolder<ChatMessageRightItem.Holder>() {
    @EpoxyAttribute
    var content: String = ""

    @EpoxyAttribute
    var nickName: String = ""

    @EpoxyAttribute
    var index: Int = 0

    @EpoxyAttribute
    var time: Long = 0

    /**
     * Source pixel width of the image. When both w and h are above zero, the view is sized from
     * them without loading the bitmap first.
     */
    @EpoxyAttribute
    var w: Long = 0

    @EpoxyAttribute
    var h: Long = 0

    /**
     * Empty means a text message shown from content; any other value is loaded as an image and the
     * text view stays hidden.
     */
    @EpoxyAttribute
    var url: String = ""

    @EpoxyAttribute
    var isLast: Boolean = false

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        // A recycled holder may still have a measuring request left from its previous model;
        // clearing it stops that callback from resizing this item's image.
        holder.sizeTarget?.let { Glide.with(holder.context).clear(it) }
        holder.sizeTarget = null
        if (time > 0) {
            holder.tvChatMessageRightTime?.text = DateTimeUtils.getTimeString(time)
            holder.tvChatMessageRightTime?.visibility = View.VISIBLE
        } else {
            holder.tvChatMessageRightTime?.visibility = View.GONE
        }
        holder.onClickListener = clickListener
        // Holders are reused, so the optional views are hidden first to drop visibility left over
        // from another message.
        holder.rightViewLine?.visibility = View.GONE
        holder.tvChatMessageRightContent?.visibility = View.GONE
        holder.ivChatMessageRightPicture?.visibility = View.GONE
        holder.ivChatMessageRightPic?.let {
            // ivChatMessageRightPic gets the bundled logo on each bind, whatever the model fields
            // hold.
            Glide.with(holder.context).asBitmap().load(R.mipmap.icon_logo).into(it)
        }
        if (isLast) {
            holder.rightViewLine?.visibility = View.VISIBLE
        }
        if (url.isEmpty()) {
            holder.tvChatMessageRightContent?.text = content
            holder.tvChatMessageRightContent?.visibility = View.VISIBLE
        } else {
            holder.ivChatMessageRightPicture?.visibility = View.VISIBLE

            // Worked example: if the computed width is 600 and w=1200, h=800, div yields 0.50 and
            // the height becomes 800 * 0.5 = 400.
            if (w > 0 && h > 0) {
                holder.ivChatMessageRightPicture?.layoutParams?.let {
                    it.width = ScreenUtils.getScreenWidth(holder.context) - 180.dp
                    val ratio = NumberFormatUtils.div(it.width.toString(), w.toString(), 2)
                    it.height = (h * (ratio.toDouble())).toInt()
                    ImageLoad.get().load(
                        holder.context as Activity,
                        url,
                        holder.ivChatMessageRightPicture,
                        0
                    )
                }
                ImageLoad.get().load(
                    holder.context as Activity,
                    url,
                    holder.ivChatMessageRightPicture,
                    0
                )
            } else {
                // With no known size, the bitmap is fetched once only to read its width and
                // height; ImageLoad then draws it into the resized view.
                holder.sizeTarget = Glide.with(holder.context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val width = resource.width
                        val height = resource.height
                        holder.ivChatMessageRightPicture?.let {
                            it.layoutParams?.let { iv ->
                                iv.width = ScreenUtils.getScreenWidth(holder.context) - 130.dp
                                val ratio = NumberFormatUtils.div(iv.width.toString(), width.toString(), 2)
                                iv.height = (height * (ratio.toDouble())).toInt()
                                ImageLoad.get().load(
                                    holder.context as Activity,
                                    url,
                                    holder.ivChatMessageRightPicture,
                                    0
                                )

                            }
                            // Reassigning layoutParams makes the view request a new layout, so the
                            // changed width and height take effect.
                            it.layoutParams = it.layoutParams
                        }
                    }

                    // The bitmap is only read for its size and never stored, so there is nothing
                    // to release here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
        }
    }

    /**
     * Epoxy uses equality when diffing, and a model equal to the previously bound one is not
     * rebound.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ChatMessageRightItem

        if (content != other.content) return false
        if (nickName != other.nickName) return false
        if (index != other.index) return false
        if (w != other.w) return false
        if (h != other.h) return false
        if (url != other.url) return false
        if (isLast != other.isLast) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, so equal models produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + index
        result = 31 * result + w.hashCode()
        result = 31 * result + h.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + isLast.hashCode()
        return result
    }

    class Holder : BaseEpoxyHolder() {
        var tvChatMessageRightTime: TextView? = null
        var rightViewLine: View? = null
        var ivChatMessageRightPicture: ImageView? = null
        var ivChatMessageRightPic: ImageView? = null
        var tvChatMessageRightContent: TextView? = null
        /**
         * Glide target of the in-flight measuring request, or null; bind clears it and may replace
         * it.
         */
        var sizeTarget: CustomTarget<Bitmap>? = null
        /**
         * Runs once when Epoxy creates the holder; findViewById returns null for ids absent from
         * the layout, which is why these fields are nullable.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvChatMessageRightTime = itemView.findViewById(R.id.tvChatMessageRightTime)
            rightViewLine = itemView.findViewById(R.id.rightViewLine)
            ivChatMessageRightPicture = itemView.findViewById(R.id.ivChatMessageRightPicture)
            ivChatMessageRightPic = itemView.findViewById(R.id.ivChatMessageRightPic)
            tvChatMessageRightContent = itemView.findViewById(R.id.tvChatMessageRightContent)
            bindClicks(itemView)
        }
    }

}
