/*
 * Epoxy row model that draws one incoming chat message: a one-character label on a colored
 * background, an optional time, and either text or a picture. The generated ChatMessageLeftItem_
 * builder sets the attributes, bind copies them onto the views that Holder looked up, and
 * equals/hashCode let Epoxy decide whether a row must be rebound. A picture with known w and h is
 * sized at once. Otherwise the bitmap is fetched first and the view is resized when it arrives.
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

@EpoxyModelClass(layout = R.layout.item_chat_message_left)
abstract class ChatMessageLeftItem : EpoxyModelWithHolder<ChatMessageLeftItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var index: Int = 0

    @EpoxyAttribute
    @JvmField
    var nickName: String = ""

    @EpoxyAttribute
    @JvmField
    var url: String = ""

    @EpoxyAttribute
    @JvmField
    var h: Long = 0

    @EpoxyAttribute
    @JvmField
    var w: Long = 0

    @EpoxyAttribute
    @JvmField
    var time: Long = 0

    @EpoxyAttribute
    @JvmField
    var content: String = ""

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    @JvmField
    var isLast = false

    override fun bind(holder: Holder) {
        super.bind(holder)
        // A time of 0 or less hides the label, which is the case when the controller received a
        // null time.
        if (time > 0){
            holder.tvChatMessageLeftTime?.text = DateTimeUtils.getTimeString(time)
            holder.tvChatMessageLeftTime?.visibility = View.VISIBLE
        }else{
            holder.tvChatMessageLeftTime?.visibility = View.GONE
        }
        // Holders are recycled, so content, picture and line are hidden first and only the parts
        // this message needs are shown again, keeping a previous message's views from lingering.
        holder.onClickListener = clickListener
        holder.boundUrl = url
        holder.tvChatMessageLeftContent?.visibility = View.GONE
        holder.ivChatMessageLeftPicture?.visibility = View.GONE
        holder.leftViewLine?.visibility = View.GONE
        // Only names of two or more characters give their first character, so "Li" shows "L" while
        // a one-letter or empty name shows the fixed fallback character.
        if (!nickName.isNullOrEmpty() && (nickName?.length ?: 0) > 1){
            holder.tvChatMessageLeftPic?.text = nickName?.substring(0,1)
        }else{
            holder.tvChatMessageLeftPic?.text = "数"
        }
        if (isLast){
            holder.leftViewLine?.visibility = View.VISIBLE
        }
        // The label color cycles with index, so index 5 gives 5 % 4 = 1 and the second color; a
        // negative index matches no branch and keeps the old background.
        when(index%4){
            0->{
                holder.tvChatMessageLeftPic?.background = holder.context?.resources?.getDrawable(R.color.color_FF6400)
            }
            1->{
                holder.tvChatMessageLeftPic?.background = holder.context?.resources?.getDrawable(R.color.color_0064AA)
            }
            2->{
                holder.tvChatMessageLeftPic?.background = holder.context?.resources?.getDrawable(R.color.color_FFB4F0)
            }
            3->{
                holder.tvChatMessageLeftPic?.background = holder.context?.resources?.getDrawable(R.color.black)
            }
        }
        // An empty url means a text message; any non-empty url shows the picture and leaves the
        // text hidden.
        if (url.isNullOrEmpty()){
            holder.tvChatMessageLeftContent?.text = content
            holder.tvChatMessageLeftContent?.visibility = View.VISIBLE
        }else{
            holder.ivChatMessageLeftPicture?.visibility = View.VISIBLE
            // The width is the screen width minus 180dp, and the height is h multiplied by the
            // value NumberFormatUtils.div returns for width and w. If that value is 2.0, an h of
            // 300 becomes 600.
            if (w > 0 && h > 0){
                holder.ivChatMessageLeftPicture?.layoutParams?.apply {
                    this.width = ScreenUtils.getScreenWidth(holder.context) -180.dp
                    val scale = NumberFormatUtils.div(this.width.toString(),w.toString(),2).toDouble()
                    height = (h * scale).toInt()
                    //显示图片的代码，例如网络加载图片
                    ImageLoad.get().load(holder.context as Activity,url,holder.ivChatMessageLeftPicture,0)

                }
                ImageLoad.get().load(holder.context as Activity,url,holder.ivChatMessageLeftPicture,0)
            }else{
                // Without stored dimensions, the bitmap is loaded first so its own width and
                // height can size the view before ImageLoad shows it.
                Glide.with(holder.context).asBitmap().load(url).into(object : CustomTarget<Bitmap>(){
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        // The load finishes later, and by then the holder may be bound to another
                        // message; comparing boundUrl with this model's url drops a result that no
                        // longer belongs here.
                        if (holder.boundUrl != url) return
                        val width: Int = resource.width
                        val height: Int = resource.height
                      holder.ivChatMessageLeftPicture?.layoutParams = holder.ivChatMessageLeftPicture?.layoutParams?.apply {
                          this.width = ScreenUtils.getScreenWidth(holder.context) -130.dp
                          val scale = NumberFormatUtils.div(this.width.toString(),width.toString(),2).toDouble()
                          this.height = (height * scale).toInt()
                          //显示图片的代码，例如网络加载图片
                          ImageLoad.get().load(holder.context as Activity,url,holder.ivChatMessageLeftPicture,0)
                      }


                    }
                })
            }
        }

    }

    /**
     * Two models are equal when the superclass agrees and content, nickName, index, url, h, w and
     * isLast all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ChatMessageLeftItem
        if (content != other.content) return false
        if (nickName != other.nickName) return false
        if (index != other.index) return false
        if (url != other.url) return false
        if (h != other.h) return false
        if (w != other.w) return false
        if (isLast != other.isLast) return false
        return true
    }

    /**
     * Mixes the same fields that equals compares, so equal models always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + index
        result = 31 * result + url.hashCode()
        result = 31 * result + h.hashCode()
        result = 31 * result + w.hashCode()
        result = 31 * result + isLast.hashCode()
        return result
    }

    /**
     * Keeps the row's views, looked up once per item view, so that bind can reuse them.
     */
    class Holder : BaseEpoxyHolder() {

        var leftViewLine: View? = null
        var tvChatMessageLeftPic: TextView? = null
        var tvChatMessageLeftContent: TextView? = null
        var tvChatMessageLeftTime: TextView? = null
        var ivChatMessageLeftPicture: ImageView? = null
        /**
         * The url most recently bound to this holder, read by the asynchronous bitmap callback.
         */
        var boundUrl: String? = null

        /**
         * Each lookup yields null when the layout lacks that id, which is why bind reaches every
         * view through ?.
         */
        override fun bindView(itemView: View) {

            super.bindView(itemView)
            tvChatMessageLeftTime = itemView.findViewById(R.id.tvChatMessageLeftTime)

            leftViewLine = itemView.findViewById(R.id.leftViewLine)
            ivChatMessageLeftPicture = itemView.findViewById(R.id.ivChatMessageLeftPicture)
            tvChatMessageLeftContent =  itemView.findViewById(R.id.tvChatMessageLeftContent)
            tvChatMessageLeftPic =  itemView.findViewById(R.id.tvChatMessageLeftPic)
            bindClicks(itemView)
        }
    }
}
