/*
 * Shows one material's detail as a list: ARouter injects the id, bindView sets up the recycler and
 * controller and asks the presenter to load it, and showMaterialDetail feeds the returned content
 * rows to the controller. Video rows call getVideoView with their player, so the activity keeps a
 * single current VideoView and a StandardVideoController as shared state. A player from a
 * different row releases the previous one. Tapping a row's play icon makes that row's player
 * current and starts it. onPause, onResume and onDestroy act only on whichever player is current.
 */
package com.tortezo.qykf.model.materialsdetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.MaterialsDetailBean
import com.tortezo.qykf.common.response.RehMaterialsContent
import com.tortezo.qykf.common.view.list.SimpleRefreshRecyclerView
import com.tortezo.qykf.common.view.videoview.PrepareView
import com.tortezo.qykf.common.view.videoview.VodControlView

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

@Route(path = MaterialsDetailActivity.ROUTE_PATH)
open class MaterialsDetailActivity : BaseKtMvpActivity<MaterialsDetailContract.View, MaterialsDetailPresenter>(),
    MaterialsDetailContract.View, View.OnClickListener {
    companion object {
        const val ROUTE_PATH = "/materialsdetail/MaterialsDetailActivity"

        /**
         * The same key names the injected route extra and the request-body field the presenter
         * sends.
         */
        const val ID = "id"

    }

    private var materialsDetailController: MaterialsDetailsController? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The player most recently handed over by a video row. Only this one follows the activity
     * lifecycle.
     */
    var videoView: VideoView? = null
    var ivMaterialDetailPlay: ImageView? = null
    var ivMaterialDetailVideo: ImageView? = null
    /**
     * Stays null until the first video row arrives. getVideoView uses that to choose between
     * building the controller and resetting the player.
     */
    var controller: StandardVideoController? = null

    /**
     * 传递参数不能使用 private、protect 修饰参数否则会注入失败
     */
    @Autowired(name = ID)
    @JvmField
    var id: String? = null
    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.titleName).text = "详情"

        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        // With no item animator, rows change in place without animations.
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).itemAnimator = null

        materialsDetailController = MaterialsDetailsController(this)
        // Pull-to-refresh is off because the detail is loaded once.
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setRefreshEnabled(false)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setController(materialsDetailController!!)

        materialsDetailController?.setLoadingMessage(R.string.loading, R.string.the_end, R.string.notify_null)
        // A missing id is still sent, as an empty string, rather than skipping the request.
        presenter.materialsDetails(id ?: "")

    }

    override fun createPresenter(): MaterialsDetailPresenter {
        return MaterialsDetailPresenter()
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_materials_detail
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
        // Clearing the reference makes later lifecycle calls on the player no-ops.
        videoView = null
    }

    override fun getVideoView(
        videoView: VideoView,
        ivMaterialDetailVideo: ImageView,
        ivMaterialDetailPlay: ImageView,
        rehMaterialsContent: RehMaterialsContent
    ) {
        // Rebinding the same player keeps it. Only a different player causes the old one to be
        // released.
        if (this.videoView !== videoView) {
            this.videoView?.release()
        }
        this.videoView = videoView
        this.ivMaterialDetailPlay = ivMaterialDetailPlay
        this.ivMaterialDetailVideo = ivMaterialDetailVideo
        ivMaterialDetailPlay.setOnClickListener {
            // Another row may have taken over videoView since this listener was set, so tapping
            // releases that player and reclaims this one before starting.
            if (this.videoView !== videoView) {
                this.videoView?.release()
                this.videoView = videoView
            }
            startPlay()
        }
        // The first video row builds the controller. Later rows release the player and set it up
        // again with a new controller and the new content's url.
        if (controller == null) {
            setVideoInfoController(rehMaterialsContent)
        } else {
            resetPlayInfo(rehMaterialsContent)
        }


    }

    private fun resetPlayInfo(rehMaterialsContent: RehMaterialsContent) {
        // Releases the new row's player before setVideoInfoController gives it a fresh url and a
        // new controller.
        videoView?.release()
        setVideoInfoController(rehMaterialsContent)
    }


    private fun startPlay() {
        videoView?.start()
    }

    private fun setVideoInfoController(rehMaterialsContent: RehMaterialsContent?): Unit {
        if (videoView != null) {
            // Only a player that is playing is paused and released here. Any other player just
            // receives the new url.
            if (videoView!!.isPlaying()) {
                videoView!!.pause()
                videoView!!.release()
            }
        }

        // The content's resourceId is used as the playback url.
        videoView?.setUrl(rehMaterialsContent?.resourceId)
        // Each call builds a new controller with a prepare view and a VOD control view.
        // Orientation and gestures are off, and seeking is allowed.
        controller = StandardVideoController(this)
        controller?.setEnableOrientation(false)
        val prepareView = PrepareView(this)
        prepareView.setClickStart()
        controller?.addControlComponent(prepareView)
        val complateView = VodControlView(this)
        controller?.addControlComponent(complateView)
        controller?.setGestureEnabled(false)
        controller?.setCanChangePosition(true)
        videoView?.setVideoController(controller)
        videoView?.setLooping(true)
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun showMaterialDetail(materialsDetailsBean: MaterialsDetailBean) {
        dismissLoading()
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setRefreshing(false)

        // With no item, loading is already dismissed and the list stays empty.
        if (materialsDetailsBean.item == null) {
            return
        }
        // A title row is inserted at index 0 of the bean's own list, so the title shows first. Its
        // other fields are empty, -1 or false.
        materialsDetailsBean.item.rehMaterialsContentList.add(0,
            RehMaterialsContent(
                materialsDetailsBean.item?.title
                    ?: "", "", -1, -1, false
            )
        )

        materialsDetailController?.appendList(materialsDetailsBean.item.rehMaterialsContentList, true, false)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).requestLayout()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }

}
