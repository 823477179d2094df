package com.tortezo.qykf.model.materialsdetail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.chubei.common.utils.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tortezo.qykf.R
import com.tortezo.qykf.common.utils.ScreenUtils
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

/**
 * Epoxy row that shows a network image at screen width minus 40dp with its aspect ratio kept. bind
 * first loads the bitmap with Glide only to read its size, sets the ImageView's layout params from
 * that, then hands the url to ImageLoad to display. The holder keeps the sizing target, so a
 * rebind clears the earlier request first.
 */
@EpoxyModelClass(layout = R.layout.item_materials_details_image)
abstract class MaterialsDetailImageItem : EpoxyModelWithHolder<MaterialsDetailImageItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var content: String = ""

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The holder stores the listener, and bindClicks wires it to the item view.
        holder.onClickListener = clickListener
        //加载网图
        holder.sizeTarget?.let { Glide.with(holder.context).clear(it) }
        holder.sizeTarget = Glide.with(holder.context)
            .asBitmap()
            .load(content)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    //根据图片宽高进行设置动态修改了imageview的大小
                    val intrinsicWidth = resource.width
                    val intrinsicHeight = resource.height
                    holder.ivMaterialDetailsImage?.let {
                        val para = it.layoutParams
                        if (para != null) {
                            // Worked example: on a 1080 px wide screen at density 3, 40dp is 120
                            // px, so the width becomes 960.
                            para.width = ScreenUtils.getScreenWidth(holder.context) - 40.dp
                        }
                        if (para != null) {
                            // The height keeps the bitmap's ratio. An 800x600 bitmap gives 960 *
                            // 600 / 800 = 720. Multiplying before dividing keeps the integer
                            // result exact.
                            para.height = (ScreenUtils.getScreenWidth(holder.context) - 40.dp) * intrinsicHeight / intrinsicWidth
                        }
                        // The bitmap loaded here is used only for its dimensions. The displayed
                        // image comes from ImageLoad, which needs the holder's context to be an
                        // Activity.
                        ImageLoad.get().load(holder.context as Activity, content, holder.ivMaterialDetailsImage, 0)
                        it.layoutParams = para
                    }

                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // this is called when imageView is cleared on lifecycle call or for
                    // some other reason.
                    // if you are referencing the bitmap somewhere else too other than this imageView
                    // clear it here as you can no longer have the bitmap
                }
            })
    }

    class Holder : BaseEpoxyHolder() {
        var ivMaterialDetailsImage: ImageView? = null
        /**
         * Kept so the next bind can clear this size request.
         */
        var sizeTarget: CustomTarget<Bitmap>? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ivMaterialDetailsImage = itemView.findViewById(R.id.ivMaterialDetailsImage)
            bindClicks(itemView)

        }
    }

}
