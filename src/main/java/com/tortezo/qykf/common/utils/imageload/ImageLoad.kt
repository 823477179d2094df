/*
 * Wraps Glide behind one shared ImageLoad instance. It offers a center-cropped load with a
 * placeholder, a load through RoundedCornersTransform, a load through GlideCircleTransform with a
 * white colour, and a memory-cache clear. The Activity-based loaders return early when the
 * ImageView is null. They pass the Activity to Glide.with, which ties each request to that
 * Activity's lifecycle, so Glide pauses the request when the Activity stops and clears it when the
 * Activity is destroyed.
 */
package com.tortezo.qykf.common.utils.imageload

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.tortezo.qykf.R
import com.tortezo.qykf.common.utils.ScreenUtils
import com.tortezo.qykf.common.utils.image.GlideCircleTransform
import com.tortezo.qykf.common.utils.image.RoundedCornersTransform
import java.lang.ref.WeakReference

class ImageLoad {
    /**
     * Initialised on the first call to get(), once per process.
     */
    private object Inner {
        val imageLoadHelper: ImageLoad = ImageLoad()
    }

    companion object {
        fun get(): ImageLoad {
            return Inner.imageLoadHelper
        }
    }

    fun load(
        holder: Int,
        context: WeakReference<Context>,
        url: String,
        image: ImageView?,
        width: Int,
        height: Int
    ) {
    }

    fun load(
        context: Activity,
        url: String?,
        image: ImageView?,
        holder: Int
    ) {
        if (image == null) return

        // Placeholder and error both use holder, so a failed or null URL shows the same drawable.
        // RGB_565 uses two bytes per pixel instead of four and drops alpha. dontAnimate skips the
        // fade-in. RESOURCE caches the transformed result on disk.
        val options = RequestOptions()
            .centerCrop()
            .placeholder(holder)
            .error(holder)
            .transform(CenterCrop())
            .format(DecodeFormat.PREFER_RGB_565)
            .priority(Priority.NORMAL)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        Glide.with(context).load(url)
            .apply(options)
            .into(object : DrawableImageViewTarget(image) {})
    }

    fun loadRound(
        context: WeakReference<Context>, url: String,
        image: ImageView?,
        width: Int,
        height: Int,
        round: Int
    ) {
    }


    fun loadCircle(
        context: Activity,
        holder: Int,
        url: String?,
        currentPriority: Priority,
        image: ImageView?
    ) {
        if (image == null) return //不要在无图时拉起glide
        // Radius is 100 dp, converted to pixels for this Activity; all four corners are enabled on
        // the next line.
        val transform = RoundedCornersTransform(
            context,
            ScreenUtils.dp2px(context, 100f)
        )
        transform.setNeedCorner(true, true, true, true)
        val requestOptions = RequestOptions() //占位图
            .placeholder(holder)
            .skipMemoryCache(false) // 缓存到内存
            .priority(currentPriority) // 权重
            .transform(transform)
        // Only the placeholder, priority and transform differ from Glide's defaults; no error
        // drawable is set.
        Glide.with(context).load(url).apply(requestOptions).into(image)
    }

    fun loadCircleFrame(
        context: Activity,
        holder: Int,
        url: String?,
        currentPriority: Priority,
        image: ImageView?
    ) {
        if (image == null) return //不要在无图时拉起glide
        // Unlike loadCircle, no priority or memory-cache option is set, so Glide's defaults apply.
        Glide.with(context).load(url).apply(
            RequestOptions().placeholder(holder)
                .transform(
                    GlideCircleTransform(
                        context,
                        1.5F,
                        context.resources.getColor(R.color.white)
                    )
                )
        ).into(image)
    }

    fun clearCache(context: WeakReference<Context>) {

        // Glide requires clearMemory on the main thread, and the !! throws NullPointerException if
        // the referenced Context has been collected.
        Glide.get(context.get()!!.applicationContext)
            .clearMemory()
        // Only asks the JVM for a collection; it may not run.
        System.gc()
    }
}
