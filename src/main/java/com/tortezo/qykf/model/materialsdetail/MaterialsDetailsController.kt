/*
 * Turns the data list into one row per content block, picking the row kind from the block's type
 * and building each id from the block's position plus a kind suffix. The video row carries a
 * callback that hands its views and the matching block to the screen interface supplied at
 * construction.
 */
package com.tortezo.qykf.model.materialsdetail

import android.widget.ImageView
import com.annimon.stream.Stream
import com.tortezo.qykf.common.base.EndlessLoadingController
import com.tortezo.qykf.common.response.RehMaterialsContent
import com.tortezo.qykf.common.utils.ListHelper
import xyz.doikki.videoplayer.player.VideoView

/**
 * One row per content block of an article, by its type: -1 the title (the screen puts it first),
 * 1 a paragraph, 2 an image (content is its url), 3 a video (resourceId is its url), 4 rich text
 * (html).
 */
class MaterialsDetailsController(private val iView: MaterialsDetailContract.View) : EndlessLoadingController() {

    override fun generateModels(dataList: List<*>) {
        // Rows are added only when ListHelper.hasData accepts the list. Each element is cast, so
        // an element of any other class throws ClassCastException.
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable(dataList).forEachIndexed { i, o ->
                getModel(i, o as RehMaterialsContent)
            }
        }
    }

    private fun getModel(index: Int, info: RehMaterialsContent) {
        when (info.type) {
            IMAGE -> materialsDetailImageItem {
                // Indexes start at 0, so a third block that is an image gets the id 2_image.
                id("${index}_image")
                content(info.content)
            }
            VIDEO -> materialsDetailVideoItem {
                id("${index}_video")
                url(info.resourceId)
                isPlay(info.isPlay)
                callBack(object : MaterialsDetailVideoItem.IView {
                    override fun getVideoView(videoView: VideoView, ivMaterialDetailVideo: ImageView, ivMaterialDetailPlay: ImageView) {
                        iView.getVideoView(videoView, ivMaterialDetailVideo, ivMaterialDetailPlay, info)
                    }
                })
            }
            RICH_TEXT -> materialsDetailRichTextItem {
                id("${index}_rich")
                content(info.content)
            }
            else -> materialsDetailTextItem {
                id("${index}_text")
                content(info.content)
                type(info.type)
            }
        }
    }

    companion object {
        const val IMAGE = 2
        const val VIDEO = 3
        const val RICH_TEXT = 4
    }
}
