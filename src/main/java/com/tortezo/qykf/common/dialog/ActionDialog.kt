/*
 * Bottom-anchored dialog that shows one action item: a title, an optional "why" section and an
 * optional "notice" section. Any item type other than 2 also gets a tall video area with a cover
 * image and a play button. setActionInfo needs the views inflated in onCreate, which the first
 * show triggers. The first video item builds the player controller once; later items only reset
 * the cover and the URL. The play button starts playback, and either close button releases the
 * player and dismisses the dialog.
 */
package com.tortezo.qykf.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.chubei.common.utils.getDp
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.ActionItemBean
import com.tortezo.qykf.common.utils.ScreenUtils
import com.tortezo.qykf.common.view.videoview.PrepareView
import com.tortezo.qykf.common.view.videoview.VodControlView
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class ActionDialog(private val context: Context) : Dialog(context, R.style.dialog), View.OnClickListener {

    /**
     * The item last passed to setActionInfo; it stays null until then, so the play button does
     * nothing before that.
     */
    var actionBean: ActionItemBean? = null
    /**
     * Becomes true once the controller has been attached, so later video items reuse it instead of
     * building another.
     */
    var isFirstLoad = false
    var mOnClickListener: (() -> Unit)? = null

    override fun show() {
        super.show()
        val window = window
        // Colour 0 is fully transparent, so only the inflated layout's own background is drawn.
        window?.setBackgroundDrawable(ColorDrawable(0))
        // The window spans the full width, wraps its content height and sits at the bottom of the
        // screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM) //设置窗口显示位置
        window?.setWindowAnimations(R.style.dialogStyle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLayout()
    }

    private fun showLayout() {
        setContentView(View.inflate(context, R.layout.dialog_action, null))
        // The dialog can only be left through the close buttons, which also release the player.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivDialogClose).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivDialogActionClose).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivDialogActionPlay).setOnClickListener(this)
        // The why and notice sections start hidden; setActionInfo shows them only when their text
        // is non-empty.
        findViewById<TextView>(R.id.tvActionDialogWhyContent)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvActionDialogWhyTitle)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvActionDialogNoticeTitle)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvActionDialogNoticeContent)?.visibility = View.GONE

        val videoView = findViewById<VideoView>(R.id.videoView)
        // Hides the play button and the cover once playback actually starts; resetPlayInfo shows
        // them again.
        videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
                if (playState == BaseVideoView.STATE_PLAYING) {
                    findViewById<ImageView>(R.id.ivDialogActionPlay)?.visibility = View.GONE
                    findViewById<ImageView>(R.id.ivActionVideo).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Stops and releases any running playback, then sets the item's URL. It attaches a controller
     * with a prepare view and a playback control bar, with orientation and gestures off but
     * seeking allowed, and loops the video.
     */
    private fun setVideoInfoController(actionBean: ActionItemBean?) {
        if (findViewById<VideoView>(R.id.videoView).isPlaying) {
            findViewById<VideoView>(R.id.videoView)?.pause()
            findViewById<VideoView>(R.id.videoView)?.release()
        }

        findViewById<VideoView>(R.id.videoView).setUrl(actionBean?.videoUrl) // 设置视频地址
        val controller = StandardVideoController(context)
        controller.setEnableOrientation(false)

        val prepareView = PrepareView(context)//准备播放界面
        prepareView.setClickStart()  //开始播放按钮
        controller.addControlComponent(prepareView)

        val controlView = VodControlView(context)
        controller.addControlComponent(controlView)

        controller.setGestureEnabled(false)
        controller.setCanChangePosition(true)

        findViewById<VideoView>(R.id.videoView).setVideoController(controller)
        findViewById<VideoView>(R.id.videoView).setLooping(true)
    }

    // 开始播放
    private fun startPlay(actionBean: ActionItemBean) {
        // Plays the URL set earlier by setVideoInfoController or resetPlayInfo.
        findViewById<VideoView>(R.id.videoView)?.start()
    }

    /**
     * Prepares a later item: shows the cover and play button again, releases the player and sets
     * the new URL, keeping the existing controller.
     */
    private fun resetPlayInfo(actionBean: ActionItemBean?) {
        findViewById<ImageView>(R.id.ivDialogActionPlay)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivActionVideo).visibility = View.VISIBLE
        findViewById<VideoView>(R.id.videoView)?.release()
        findViewById<VideoView>(R.id.videoView)?.setUrl(actionBean?.videoUrl)
    }

    fun setActionInfo(actionBean: ActionItemBean) {
        this.actionBean = actionBean
        // Any type except 2 shows the video block, the inner close button and the title; type 2
        // hides them and uses the other close button.
        if (actionBean.type != 2) {
            findViewById<FrameLayout>(R.id.flActionVideo).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDialogActionClose).visibility = View.GONE
            findViewById<ImageView>(R.id.ivDialogClose).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvActionDialogTitle).visibility = View.VISIBLE
            var ivActionVideo = findViewById<ImageView>(R.id.ivActionVideo)
            ivActionVideo.visibility = View.VISIBLE
            ivActionVideo.layoutParams = findViewById<ImageView>(R.id.ivActionVideo).layoutParams
                .apply {
                    // Width is the screen less 120dp, and height keeps a 886:1910 ratio.
                    // Multiplying before dividing keeps integer precision: a width of 720 gives
                    // 720*1910/886 = 1552.
                    width = ScreenUtils.getScreenWidth(context) - getDp(120)
                    height = width * 1910 / 886
                }

            var videoView = findViewById<VideoView>(R.id.videoView)
            // The same size goes to the cover, the video view and their frame, so the three
            // overlap exactly.
            videoView.layoutParams = findViewById<VideoView>(R.id.videoView).layoutParams
                .apply {
                    width = ScreenUtils.getScreenWidth(context) - getDp(120)
                    height = width * 1910 / 886
                }

            var flActionVideo = findViewById<FrameLayout>(R.id.flActionVideo)
            flActionVideo.layoutParams = findViewById<FrameLayout>(R.id.flActionVideo).layoutParams
                .apply {
                    width = ScreenUtils.getScreenWidth(context) - getDp(120)
                    height = width * 1910 / 886
                }

            var llActionDialog = findViewById<LinearLayout>(R.id.llActionDialog)
            llActionDialog.layoutParams = findViewById<LinearLayout>(R.id.llActionDialog).layoutParams
                .apply {
                    // The dialog body is the screen height less 105dp.
                    height = ScreenUtils.getScreenHeight(context) - getDp(105)
                }

            // Only the first video item builds the controller; later ones just reset the URL and
            // the cover.
            if (!isFirstLoad) {
                isFirstLoad = true
                setVideoInfoController(actionBean)
            } else {
                resetPlayInfo(actionBean)
            }
        } else {
            findViewById<FrameLayout>(R.id.flActionVideo).visibility = View.GONE
            findViewById<ImageView>(R.id.ivDialogActionClose).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDialogClose).visibility = View.GONE
            findViewById<TextView>(R.id.tvActionDialogTitle).visibility = View.GONE
            findViewById<ImageView>(R.id.ivActionVideo).visibility = View.GONE
        }
        if (!actionBean.why.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvActionDialogWhyTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvActionDialogWhyContent).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvActionDialogWhyTitle).visibility = View.GONE
            findViewById<TextView>(R.id.tvActionDialogWhyContent).visibility = View.GONE
        }
        if (!actionBean.notice.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvActionDialogNoticeTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvActionDialogNoticeContent).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvActionDialogNoticeTitle).visibility = View.GONE
            findViewById<TextView>(R.id.tvActionDialogNoticeContent).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvActionDialogTitle)?.setText(actionBean.name)
        // Both headings insert the action name between quotes.
        findViewById<TextView>(R.id.tvActionDialogWhyTitle)?.setText("为什么要做\"${actionBean.name}\"")
        findViewById<TextView>(R.id.tvActionDialogWhyContent)?.setText(actionBean.why)
        findViewById<TextView>(R.id.tvActionDialogNoticeTitle)?.setText("做\"${actionBean.name}\"时需要注意些什么")
        findViewById<TextView>(R.id.tvActionDialogNoticeContent)?.setText(actionBean.notice)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivDialogActionClose,
            R.id.ivDialogClose -> {
                // Releasing first stops playback so the video does not keep running after the
                // dialog closes.
                findViewById<VideoView>(R.id.videoView)?.release()
                dismiss()
            }
            R.id.ivDialogActionPlay -> {
                // Does nothing if no item has been set yet.
                actionBean?.let { startPlay(it) }
            }
        }
    }
}
