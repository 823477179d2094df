/*
 * Contract pairing the detail presenter, which loads a material by id, with its view. The view
 * receives the loaded bean and, from each video row, that row's player, cover and play icons and
 * content, so playback is controlled from one place.
 */
package com.tortezo.qykf.model.materialsdetail

import android.widget.ImageView

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.MaterialsDetailBean
import com.tortezo.qykf.common.response.RehMaterialsContent

import xyz.doikki.videoplayer.player.VideoView

interface MaterialsDetailContract {
    interface Presenter : IPresenter {
        fun materialsDetails(id: String)

    }

    interface View : IViewKt {
        fun showMaterialDetail(materialsDetailsBean: MaterialsDetailBean)
        fun getVideoView(videoView: VideoView, ivMaterialDetailVideo: ImageView, ivMaterialDetailPlay: ImageView, rehMaterialsContent: RehMaterialsContent)

    }
}
