/*
 * Shows the splash screen for two seconds, then opens the main screen if a login is saved or the
 * login screen if not, and closes itself. When a logo URL is saved, Glide first fetches the logo
 * as a bitmap only to read its pixel size. The image view is then resized to the screen width less
 * margins, and the logo is loaded into it. The delayed navigation is posted on a handler owned by
 * the activity and removed in onDestroy.
 */
package com.tortezo.qykf

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.chubei.common.utils.getDp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tortezo.qykf.common.base.BaseKtActivity
import com.tortezo.qykf.common.utils.NumberFormatUtils
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.ScreenUtils
import com.tortezo.qykf.common.utils.SharedUtils
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import java.lang.ref.WeakReference

class SplashActivity : BaseKtActivity() {

    /**
     * Holds the delayed navigation for this activity; onDestroy removes the pending runnable from
     * it.
     */
    private val handler = MyHandler()
    private var runnable = MyRunnable(this)

    override fun getContentViewLayout(): Int {
        return R.layout.activity_splash
    }

    override fun preBindView(savedInstanceState: Bundle?) {
        super.preBindView(savedInstanceState)
        setTheme(R.style.AppTheme_FullScreen)
    }

    override fun bindView(savedInstanceState: Bundle?) {
        // The introduction text and the logo are shown only when a logo URL is saved; otherwise
        // the layout's defaults stay.
        if (!SharedUtils.getLogo().isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvSplashIntroduce)?.visibility = View.VISIBLE
            // This bitmap is never displayed; it only supplies the width and height used to size
            // the image view below.
            Glide.with(this)
                .asBitmap()
                .load(SharedUtils.getLogo())
                .into(object : CustomTarget<Bitmap>() {

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val bitmapWidth = resource.width
                        val bitmapHeight = resource.height
                        var layoutParams = findViewById<ImageView>(R.id.ivSplashTree)?.let {
                            findViewById<ImageView>(R.id.ivSplashTree)?.layoutParams
                        }
                        // Scale the logo to the screen width minus margins, keeping its aspect ratio
                        layoutParams?.apply {
                            width = ScreenUtils.getScreenWidth(this@SplashActivity) - getDp(64)
                            // Ratio of the target width to the bitmap width, e.g. a 912 px target
                            // and a 600×400 bitmap give about 1.52 and a height near 608.
                            val t = NumberFormatUtils.div(width.toString(), bitmapWidth.toString(), 2)
                            height = (bitmapHeight * t.toDouble()).toInt()
                            ImageLoad.get().load(this@SplashActivity, SharedUtils.getLogo(), this@SplashActivity.findViewById<ImageView>(R.id.ivSplashTree), 0)
                        }
                        // Reassigning the params makes the view apply the new width and height.
                        findViewById<ImageView>(R.id.ivSplashTree)?.layoutParams = layoutParams
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
        }
        // Navigation fires after two seconds whether or not the logo has finished loading.
        handler.postDelayed(runnable, 2 * 1000L)
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun onDestroy() {
        // Drops the pending runnable so that leaving within the two seconds does not open another
        // screen.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    /**
     * Chooses the next screen from the saved login status, then finishes the splash so Back does
     * not return to it.
     */
    class MyRunnable(activity: SplashActivity) : Runnable {

        val activity: Activity

        var reference: WeakReference<SplashActivity>? = null

        init {
            this.activity = activity
            reference = WeakReference<SplashActivity>(activity)
        }

        override fun run() {
            if (SharedUtils.getLoginStatus()) {
                RouterHelper.openMainActivity(activity)
            } else {
                RouterHelper.openLoginActivity(activity)
            }
            if (reference != null) {
                activity.finish()
            }
        }

    }


    /**
     * A no-argument Handler binds to the looper of the creating thread, which here is the thread
     * building the activity.
     */
    class MyHandler: Handler()

}
