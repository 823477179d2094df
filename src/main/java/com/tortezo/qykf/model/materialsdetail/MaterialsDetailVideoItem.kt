/*
 * Epoxy list row for a video with a cover image and a play icon. Bind passes the three views to
 * the host through IView so the host can set up playback. A play-state listener then keeps the
 * overlays in step: both hide while playing, and the play icon returns on pause.
 */
package com.tortezo.qykf.model.materialsdetail

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.item_video)
abstract class MaterialsDetailVideoItem : EpoxyModelWithHolder<MaterialsDetailVideoItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var url: String = ""

    @EpoxyAttribute
    @JvmField
    var isPlay: Boolean? = false

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    var callBack: IView? = null

    override fun bind(holder: Holder): Unit = with(holder) {
        super.bind(holder)
        onClickListener = clickListener
        // The host callback runs only when all three views were found in the layout, which the !!
        // assertions below rely on.
        if (videoView != null && ivMaterialDetailVideo != null && ivMaterialDetailPlay != null) {
            callBack?.getVideoView(videoView!!,ivMaterialDetailVideo!!, ivMaterialDetailPlay!!)
        }
        // The listener closes over this holder's image views, so state changes always affect the
        // row being bound.
        videoView?.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {

            }

            override fun onPlayStateChanged(playState: Int) {
                // Only the playing and paused states change visibility. Every other state leaves
                // the overlays as they are.
                when (playState) {
                    VideoView.STATE_PLAYING -> {
                        ivMaterialDetailPlay?.visibility = View.GONE
                        ivMaterialDetailVideo?.visibility = View.GONE
                    }
                    // On pause only the play icon comes back, and the cover image stays hidden.
                    VideoView.STATE_PAUSED -> {
                        ivMaterialDetailPlay?.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Implemented by the host so it can drive the player and the overlays itself.
     */
    interface IView {
        fun getVideoView(videoView: VideoView ,ivMaterialDetailVideo: ImageView,ivMaterialDetailPlay: ImageView)
    }

    class Holder : BaseEpoxyHolder() {

        var videoView: VideoView? = null

        var ivMaterialDetailVideo: ImageView? = null

        var ivMaterialDetailPlay: ImageView? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            this.videoView = itemView.findViewById<VideoView?>(R.id.videoView)
            this.ivMaterialDetailPlay = itemView.findViewById<ImageView?>(R.id.ivMaterialDetailPlay)
            this.ivMaterialDetailVideo = itemView.findViewById<ImageView?>(R.id.ivMaterialDetailVideo)
            bindClicks(itemView)
        }
    }

}
