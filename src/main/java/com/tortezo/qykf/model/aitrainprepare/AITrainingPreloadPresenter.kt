/*
 * Loads the two resources the preload page needs and reports back to its view. loadActionAiConfig
 * downloads the action's AI JSON into the disk cache, falls back to a previously cached copy on
 * failure, then parses it on a worker thread and pushes its resources and detection items into
 * shared managers before calling loadAiConfigComplete. The activity then calls
 * loadActionVideoResource, which hands the video to YYVideoProcessUtil with this presenter as
 * listener, so failure, progress and completion are forwarded to the view whenever one is
 * attached.
 */
package com.tortezo.qykf.model.aitrainprepare

import com.tortezo.aitrain.ai.bean.ActionTemplateConfig
import com.tortezo.aitrain.utils.FileDownloadUtils
import com.tortezo.aitrain.utils.QYDetectionItemManage
import com.tortezo.aitrain.utils.QYResourceManage
import com.tortezo.aitrain.utils.YYDiskCache
import com.tortezo.aitrain.utils.YYVideoProcessUtil
import com.tortezo.qykf.App
import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.view.banner.util.LogUtils
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.model.aitrain.AITrainingPreloadContract

class AITrainingPreloadPresenter : BaseKtPresenter<AITrainingPreloadContract.View>(),
        AITrainingPreloadContract.Presenter, YYVideoProcessUtil.YYVideoProcessListener {

    private val context by lazy { App.getApp() }
    private val apis by lazy { ApiHelper.getApis() }

    override fun loadActionAiConfig(aiConfigJsonUrl: String) {
        val destPath = YYDiskCache.getInstance().getFileCachePath(App.getApp(), YYDiskCache.FileType.JSON, aiConfigJsonUrl)
        // The timestamp query makes each request URL differ from earlier ones, while destPath and
        // the later read both key the cache on the bare URL, so every download lands in the same
        // file.
        FileDownloadUtils.HttpDownloadThread(aiConfigJsonUrl + "?timestamp=" + System.currentTimeMillis(), destPath, object : FileDownloadUtils.HttpDownloadListener {

            // Resolved once when the listener is built; it is null if no view was attached at that
            // moment, and later callbacks then skip the view.
            val view = if (this@AITrainingPreloadPresenter.view().isPresent) this@AITrainingPreloadPresenter.view().get() else null

            /**
             * 即使Json文件下载失败，由于前期已经下载过，
             * 使用缓存Json文件数据即可，而不至于完全加载不了资源
             */
            override fun onFailure(msg: String?) {
                if (YYDiskCache.getInstance().isExistFile(destPath))
                    loadActionTemplateConfigFromFile()
                else
                    view?.showActionPrepareResourceErr("加载动作AI配置文件失败")
            }

            override fun onProgress(progress: Float) {}

            override fun onComplete(msg: String?) {
                loadActionTemplateConfigFromFile()
            }

            fun loadActionTemplateConfigFromFile(){
                Thread {
                    val actionConfigStr = String(YYDiskCache.getInstance().getFileBinaryData(context,
                            YYDiskCache.FileType.JSON, aiConfigJsonUrl))
                    var actionConfigBean: ActionTemplateConfig? = null
                    // Any exception is logged and the view is still called, with null if
                    // createFromJson failed, which the activity reports as a config error.
                    try {
                        actionConfigBean = ActionTemplateConfig.createFromJson(context, actionConfigStr)
                        //更新动作资源租
                        QYResourceManage.getInstance().updateResources(actionConfigBean?.resources)
                        //更新检测项目租
                        QYDetectionItemManage.getInstance().updateDetectionItems(actionConfigBean?.detectionItems)
                    } catch (e: Exception) {
                        LogUtils.e(e.message)
                    }
                    view?.loadAiConfigComplete(actionConfigBean)
                }.start()
            }

        }).start()
    }

    /**
     * step3：下载视频并把视频转码
     */
    override fun loadActionVideoResource(videoUrl: String, isAiTutorial: Boolean) {
        YYVideoProcessUtil.downloadAndEncodeVideo(context, videoUrl, isAiTutorial, this)
    }

    override fun onFailure(msg: String?) {
        val view = view()
        if (view.isPresent) {
            view.get().showActionPrepareResourceErr("动作视频资源加载失败")
        }
    }

    override fun onProgress(progress: Float) {
        val view = view()
        if (view.isPresent) {
            view.get().showActionResourceProgress(progress)
        }
    }

    override fun onCompleted(path: String?) {
        //下载资源加载完成
        val view = view()
        if (view.isPresent) {
            // A null path reaches the view as the text "null".
            view.get().showActionPrepareResourceSuccess(path.toString())
        }
    }
}
