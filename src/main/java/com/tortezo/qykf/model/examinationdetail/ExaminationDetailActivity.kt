/*
 * Runs one examination step for a patient. It requests the step's detail using the collectionId
 * from examinationListBean; once showExaminationDetail receives an ExaminationDetailBean, it plays
 * the step's looping video and inflates a bottom panel chosen by collectionType. PERIMETER and
 * BODY_TEMPERATURE get numeric inputs at once, and ANGLE gets one angle input plus an entry that
 * opens RouterHelper.openElectronActivity. SKIN_TEMPERATURE and PAIN first show a button bar, then
 * a body map whose polygon regions are toggled by touch, then either the temperature input or a 1
 * to 10 pain-rank list. Panels are moved only by setExaminationDetailBottomAnim, which picks its
 * target from collectionType and the shared painType field, so callers hide, change painType, then
 * show. Each submit button validates the input, builds a JSONArray of result objects and hands it
 * to presenter.patientCollectionResultAdd.
 */
package com.tortezo.qykf.model.examinationdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.chubei.common.utils.getDp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.Coord
import com.tortezo.qykf.common.response.ExaminationDetailBean
import com.tortezo.qykf.common.response.ExaminationListBean
import com.tortezo.qykf.common.response.PainRankBean
import com.tortezo.qykf.common.response.PolyBean
import com.tortezo.qykf.common.response.UrlListBean
import com.tortezo.qykf.common.utils.NumberFormatUtils
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.ScreenUtils
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import com.tortezo.qykf.common.view.list.SimpleRefreshRecyclerView
import com.tortezo.qykf.common.view.videoview.PrepareView
import com.tortezo.qykf.common.view.videoview.VodControlView
import com.tortezo.qykf.model.examination.ExaminationActivity
import com.tortezo.qykf.model.home.HomeFragment

import org.json.JSONArray
import org.json.JSONObject

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * 检查详情
 */
class ExaminationDetailActivity : BaseKtMvpActivity<ExaminationDetailContract.View, ExaminationDetailPresenter>(),
        ExaminationDetailContract.View, View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/examinationDetail/ExaminationDetailActivity"
    }

    @JvmField
    var examinationListBean: ExaminationListBean? = null

    /**
     * Set once the numeric input panel (examination_detail_bottom) has been inflated.
     * setExaminationDetailBottom returns early while it is true, so that method inflates the stub
     * at most once.
     */
    var isExpandBottom: Boolean = false
    /**
     * Set by expandPainPosition. The pain-position click handler checks it so the body-map panel
     * and its image load are built only once.
     */
    var isExpandPainPosition: Boolean = false
    /**
     * Guards expandPainRank so the rank list is filled and the controller is attached only once.
     * Each call to that method appends ten more PainRankBean entries to painRankList.
     */
    private var isExpandPainRank: Boolean = false

    /**
     * Renders painRankList into the horizontal recycler. It is created in expandPainRank and
     * rebuilt by onItemClickListener after a selection change.
     */
    private var examinationPainRankController: ExaminationPainRankController? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Detail of the current step, set in showExaminationDetail. Almost every handler reads
     * item.collectionType, collectionTemplateId, unit or description from it. The panel buttons
     * that read it are wired only after it is set.
     */
    var examinationDetailBean: ExaminationDetailBean? = null

    /**
     * Body-map regions parsed from the first picture's pt JSON in expandPainPosition. Each poly
     * entry holds its outline coords, a param.text label and a select flag toggled by touch.
     * isSelectIndex and getSelectPosition read those flags when the user continues or submits.
     */
    var polyBean: PolyBean? = null

    /**
     * Selects which panel setExaminationDetailBottomAnim moves for SKIN_TEMPERATURE and PAIN. The
     * value 1 picks the pain-position map, 2 the pain-rank list, 3 the numeric input panel, and 0
     * (or any other value) the button bar. Click handlers hide the current panel, change this,
     * then show the new one.
     */
    private var painType: Int? = 0
    /**
     * Holds the ten PainRankBean entries added by expandPainRank. onItemClickListener leaves
     * exactly one entry with isSelect true, and getPainRank returns that entry's painRank.
     */
    private var painRankList: MutableList<PainRankBean>? = ArrayList()
    /**
     * Wires the video state listener and the top-level click targets, all routed to onClick. It
     * then requests the step detail with collectionId and the second argument 2. A missing list
     * entry or id sends an empty string instead.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<VideoView>(R.id.videoView).setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {

            }

            // The overlay follows the play state. A pause brings the top bar back, and playing
            // hides both the cover image and the top bar. Any other state leaves both views
            // unchanged.
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    BaseVideoView.STATE_PAUSED -> {
                        findViewById<LinearLayout>(R.id.llExaminationDetailTop).visibility = View.VISIBLE
                    }
                    BaseVideoView.STATE_PLAYING ->
                    {
                        findViewById<ImageView>(R.id.ivExaminationDetailBackground).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.llExaminationDetailTop).visibility = View.GONE
                    }
                }
            }
        })
        findViewById<TextView>(R.id.tvExaminationDetailContinue)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.viewTransparent)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivExaminationDetailExpand)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tvExaminationDetailHome)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivExaminationDetailNext)?.setOnClickListener(this)
        presenter.findPatientCollectionDetails(examinationListBean?.collectionId
                ?: "", 2)
    }

    override fun createPresenter() = ExaminationDetailPresenter()

    /**
     * Inflates the numeric input panel into the examinationDetailBottom stub and fills its unit
     * labels and input hints from the detail item. It is called directly for PERIMETER and
     * BODY_TEMPERATURE, and later from the pain-position step for SKIN_TEMPERATURE.
     */
    private fun setExaminationDetailBottom() {
        if (isExpandBottom) {
            return
        }
        isExpandBottom = true
        // The layout must be set before visibility, because making a ViewStub visible inflates
        // whatever layout it names at that moment.
        findViewById<ViewStub>(R.id.examinationDetailBottom)?.layoutResource = R.layout.examination_detail_bottom
        findViewById<LinearLayout>(R.id.llExaminationDetailBottom)?.apply {
            // The panel's height is set to the value returned by ScreenUtils.getStatusHeight for
            // this activity.
            var statusHeight = ScreenUtils.getStatusHeight(this@ExaminationDetailActivity)

            layoutParams = layoutParams?.apply {
                height = statusHeight
            }
        }
        findViewById<ViewStub>(R.id.examinationDetailBottom)?.visibility = View.VISIBLE

        findViewById<TextView>(R.id.tvExaminationDetailAffectedUnit)?.text = examinationDetailBean?.item?.unit
        findViewById<TextView>(R.id.tvExaminationDetailUnAffectedUnit)?.text = examinationDetailBean?.item?.unit
        findViewById<EditText>(R.id.etExaminationDetailAffected)?.hint = examinationDetailBean?.item?.affectedDelail?.description
        findViewById<EditText>(R.id.etExaminationDetailUnAffected)?.hint = examinationDetailBean?.item?.unaffectedDelail?.description

        // Temperatures are a single reading, so the unaffected-side row and its divider are
        // hidden. PERIMETER keeps both rows, one for each side.
        when (examinationDetailBean?.item?.collectionType) {
            "BODY_TEMPERATURE", "SKIN_TEMPERATURE" -> {
                findViewById<LinearLayout>(R.id.llExaminationDetailUnAffected)?.visibility = View.GONE
                findViewById<View>(R.id.viewExaminationDetailUnAffected)?.visibility = View.GONE
            }

        }

        findViewById<TextView>(R.id.tvExaminationDetailCommitResult)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivExaminationDetailRetract)?.setOnClickListener(this)
    }

    /**
     * Stores the detail, titles the screen with the item name, restarts the video with the item's
     * URL and builds the first bottom panel for the collectionType. Any other type, or a null
     * item, gets no panel. SKIN_TEMPERATURE and PAIN get the button bar in the separate stub
     * examinationDetailBottom1, which leaves the examinationDetailBottom stub uninflated for the
     * later input panel.
     */
    override fun showExaminationDetail(examinationDetailBean: ExaminationDetailBean) {
        this.examinationDetailBean = examinationDetailBean
        findViewById<TextView>(R.id.titleName)?.text = examinationDetailBean.item?.name

        setVideoInfoController(examinationDetailBean)

        when (examinationDetailBean.item?.collectionType) {
            "PERIMETER", "BODY_TEMPERATURE" -> {
                setExaminationDetailBottom()
            }
            "SKIN_TEMPERATURE", "PAIN" -> {
                findViewById<ViewStub>(R.id.examinationDetailBottom1)?.layoutResource = R.layout.examination_detail_bottom_button

                findViewById<LinearLayout>(R.id.llExaminationDetailBottomButton)?.apply {
                    var statusHeight = ScreenUtils.getStatusHeight(this@ExaminationDetailActivity)

                    layoutParams = layoutParams?.apply {
                        height = statusHeight
                    }
                }
                findViewById<ViewStub>(R.id.examinationDetailBottom1)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivExaminationDetailRetractButton)?.setOnClickListener(this)
                findViewById<TextView>(R.id.tvExaminationDetailUnPain)?.setOnClickListener(this)
                findViewById<TextView>(R.id.tvExaminationDetailPainPosition)?.setOnClickListener(this)
            }
            "ANGLE" -> {
                // ANGLE reuses the examinationDetailBottom stub with a different layout. That
                // layout holds a single affected-side input, the camera entry and its own commit
                // button.
                findViewById<ViewStub>(R.id.examinationDetailBottom)?.layoutResource = R.layout.examination_detail_activity_bottom
                findViewById<LinearLayout>(R.id.llExaminationDetailBottomActivity)?.apply {
                    var statusHeight = ScreenUtils.getStatusHeight(this@ExaminationDetailActivity)

                    layoutParams = layoutParams?.apply {
                        height = statusHeight
                    }
                }
                findViewById<ViewStub>(R.id.examinationDetailBottom)?.visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvExaminationDetailAffectedUnitActivity)?.text = examinationDetailBean.item?.unit
                findViewById<EditText>(R.id.etExaminationDetailAffectedActivity)?.hint = examinationDetailBean.item?.affectedDelail?.description

                findViewById<ImageView>(R.id.ivExaminationDetailRetractActivity)?.setOnClickListener(this)
                findViewById<LinearLayout>(R.id.llExaminationActivityCamera)?.setOnClickListener(this)
                findViewById<TextView>(R.id.tvExaminationDetailCommitResultActivity)?.setOnClickListener(this)
            }
        }
    }

    /**
     * Errors are not shown on this screen; the override does nothing.
     */
    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    /**
     * Opens the completion screen with the template id, marks the list entry's result as "1" and
     * hands the entry to ExaminationActivity.updateStatus.modify. It then closes this screen.
     */
    override fun examinationComplete() {
        RouterHelper.openExaminationCompleteActivity(this, examinationDetailBean?.item?.collectionTemplateId)
        examinationListBean?.result = "1"
        ExaminationActivity.updateStatus.modify(examinationListBean)
        finish()
    }

    /**
     * Single-choice selection for the pain-rank list: it clears every flag, sets the flag at
     * position and asks the controller to rebuild. For example, tapping position 4 leaves only
     * painRank 5 selected, which getPainRank then returns.
     */
    override fun onItemClickListener(position: Int) {
        painRankList?.forEach {
            it?.isSelect = false
        }
        var bean = painRankList?.get(position)
        bean?.isSelect = true
        examinationPainRankController?.requestModelBuild()
    }

    /**
     * Slides the current step's panel up (show) or down (hide) over 350 ms by animating
     * translationY between the view's height and 0. Show acts only on a GONE panel and makes it
     * visible before sliding it in. Hide acts only on a VISIBLE panel and sets it GONE when the
     * slide ends. A null target, from an unknown type or an uninflated panel, does nothing.
     */
    private fun setExaminationDetailBottomAnim(show: Boolean) {
        var ref: LinearLayout? = null
        when (examinationDetailBean?.item?.collectionType) {
            "PERIMETER", "BODY_TEMPERATURE" -> {
                ref = findViewById<LinearLayout>(R.id.llExaminationDetailBottom)
            }
            "SKIN_TEMPERATURE", "PAIN" -> {
                // For the two map-based types the target depends on painType. Callers must
                // therefore set painType between a hide and the next show to switch panels.
                ref = when (painType) {
                    1 -> findViewById<LinearLayout>(R.id.llExaminationDetailPainPosition)
                    2 -> findViewById<LinearLayout>(R.id.llExaminationDetailRank)
                    3 -> findViewById<LinearLayout>(R.id.llExaminationDetailBottom)
                    else -> findViewById<LinearLayout>(R.id.llExaminationDetailBottomButton)
                }
            }
            "ANGLE" -> {
                ref = findViewById<LinearLayout>(R.id.llExaminationDetailBottomActivity)
            }
        }
        if (show) {
            if (ref != null && ref.visibility == View.GONE) {
                ref.visibility = View.VISIBLE
                val set = AnimatorSet()
                var animator: ObjectAnimator? = null
                ref?.let {
                    // The panel starts one full height below its resting place. For example, a 600
                    // px panel moves from translationY 600 to 0.
                    animator = ObjectAnimator.ofFloat(ref, "translationY", it.height.toFloat(), 0f)
                }
                set.play(animator)
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        ref?.visibility = View.VISIBLE
                    }
                })
                set.duration = 350
                set.start()
            }
        } else {
            if (ref != null && ref.visibility == View.VISIBLE) {
                val set = AnimatorSet()
                var animator: ObjectAnimator? = null
                ref?.let {
                    animator = ObjectAnimator.ofFloat(ref, "translationY", 0f, it.height.toFloat())
                }
                set.play(animator)
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // GONE is applied only when the slide ends, so the panel stays drawn while
                        // sliding out. Until then, a show call sees VISIBLE and skips this panel.
                        ref?.visibility = View.GONE
                    }
                })
                set.duration = 350
                set.start()
            }
        }
    }

    /**
     * Points the shared VideoView at the item's video and restarts it with a new controller. A
     * video that is already playing is paused and released first, so the new URL is not set on a
     * running player.
     */
    private fun setVideoInfoController(packageAction: ExaminationDetailBean?) {
        if (findViewById<VideoView>(R.id.videoView).isPlaying) {
            findViewById<VideoView>(R.id.videoView)?.pause()
            findViewById<VideoView>(R.id.videoView)?.release()
        }
        findViewById<VideoView>(R.id.videoView).setUrl(packageAction?.item?.video)
// 配置视频控制器
        val controller = StandardVideoController(this@ExaminationDetailActivity)
        // Orientation switching and gestures are turned off while seeking by position change is
        // turned on. PrepareView with setClickStart and VodControlView are the components added
        // here.
        controller.setEnableOrientation(false)
        val prepareView = PrepareView(this@ExaminationDetailActivity)
        prepareView.setClickStart()
        controller.addControlComponent(prepareView)
        controller.addControlComponent(VodControlView(this@ExaminationDetailActivity))
        controller.setGestureEnabled(false)
        controller.setCanChangePosition(true)
        findViewById<VideoView>(R.id.videoView).setVideoController(controller)
        // Looping keeps the video repeating until it is paused or released.
        findViewById<VideoView>(R.id.videoView).setLooping(true)
        findViewById<VideoView>(R.id.videoView).start()
    }

    /**
     * Parses a picture's pt JSON into a PolyBean. Gson returns null when given a null string.
     */
    private fun fromPolyBeanJson(jsonString: String?): PolyBean? {
        return Gson().fromJson(jsonString, PolyBean::class.java)
    }

    /**
     * Parses the picture's urls JSON into a UrlListBean. setImageList reads its url1 to url14
     * fields as overlay image addresses.
     */
    private fun fromUrlJson(jsonString: String?): UrlListBean? {
        return Gson().fromJson(jsonString, UrlListBean::class.java)
    }

    /**
     * 判断屏幕点击是否在画矩阵中
     */
    private fun clickPointIsInnerDrawRect(pointFList: List<Coord?>?, xPos: Int, yPos: Int, proportion: Float): Boolean {
        // Hit-tests a touch against one polygon. Each coord is scaled by proportion, the points
        // are joined into a closed Path, and the path becomes a Region clipped to its own bounds;
        // region.contains then tests the integer point. A null list returns false, and null
        // coordinates count as 0. For example, with proportion 1.5 the coords (100,100),
        // (200,100), (200,200) become corners (150,150), (300,150), (300,300), and a touch at
        // (290,160) returns true.
        var isInner = false
        if (pointFList == null) {
            return false
        }
        var rectF = RectF()
        var path = Path()
        var isFirst = true
        for (point in pointFList!!) {
            val x = (point?.x ?: 0f) * proportion
            val y = (point?.y ?: 0f) * proportion
            // the outline starts at the first point instead of the origin
            if (isFirst) {
                path.moveTo(x, y)
                isFirst = false
            } else {
                path.lineTo(x, y)
            }
        }
        // Closing joins the last point back to the first, so the outline encloses an area even
        // when the data does not repeat the first point.
        path.close()
        // The bounds are computed from the scaled points and truncated to Int to form the clip
        // rectangle that setPath needs.
        path.computeBounds(rectF, true)
        var region = Region()
        region.setPath(path, Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt()))
        isInner = region.contains(xPos, yPos)
        return isInner
    }

    /**
     * Loads the 14 overlay images named in the first picture's urls JSON. Each ivPainPositionN is
     * sized to its bitmap's width and height times proportion, the same scale used for
     * hit-testing, so the overlays match the base map. Each load fetches the bitmap through Glide
     * to learn its size, then passes the same URL to ImageLoad for display. The touch handler
     * decides which overlays are visible.
     */
    fun setImageList(proportion: Double) {
        var urls = examinationDetailBean?.item?.affectedDelail?.pictureDelail?.get(0)?.urls
        // The urls string is read as a JSON object with fields url1 to url14.
        var urlListBean = fromUrlJson(urls) as UrlListBean
        Glide.with(this).asBitmap().load(urlListBean.url1).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition1)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition1)?.layoutParams
                    // For example, a 200×300 overlay bitmap with proportion 1.48 is laid out at
                    // 296×444. toInt drops any fractional part.
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url1, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition1), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url2).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition2)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition2)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url2, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition2), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url3).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition3)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition3)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url3, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition3), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url4).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition4)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition4)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url4, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition4), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url5).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition5)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition5)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url5, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition5), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url6).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition6)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition6)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url6, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition6), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url7).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition7)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition7)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url7, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition7), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url8).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition8)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition8)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url8, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition8), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url9).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition9)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition9)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url9, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition9), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url10).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition10)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition10)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url10, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition10), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url11).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition11)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition11)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url11, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition11), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url12).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition12)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition12)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url12, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition12), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url13).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition13)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition13)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url13, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition13), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        Glide.with(this).asBitmap().load(urlListBean.url14).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivPainPosition14)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition14)?.layoutParams
                    layoutParams?.width = (width * proportion).toInt()
                    layoutParams?.height = (height * proportion).toInt()
                    ImageLoad.get().load(this@ExaminationDetailActivity, urlListBean.url14, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivPainPosition14), 0)
                    this.layoutParams = layoutParams
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Installs the body-map touch handler. Only ACTION_DOWN acts: the point, in the FrameLayout's
     * own coordinates, is mapped to a region label, the matching poly entry's select flag is
     * flipped, and the overlay with the same number is shown or hidden. Every event is consumed by
     * returning true.
     */
    private fun onTouchListener(proportion: Double) {
        findViewById<FrameLayout>(R.id.flExaminationDetailPainPosition)?.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // getPointIndex returns the label text of the first region that contains the
                    // point. That label is parsed as an Int, so region labels are required to be
                    // numeric.
                    var parseInt = getPointIndex(event?.x ?: 0f, event?.y ?: 0f, proportion, polyBean).toInt()
                    // a touch outside every region yields -1
                    if (parseInt < 1) {
                        return@setOnTouchListener true
                    }
                    // Labels are treated as 1-based positions in poly, so label 3 toggles poly[2].
                    // Tapping the same region twice turns it off again.
                    polyBean?.poly?.get(parseInt - 1)?.apply {
                        this.select = !(polyBean?.poly?.get(parseInt - 1)?.select ?: false)
                    }
                    // For example, a first tap inside region 3 sets poly[2].select to true and
                    // shows ivPainPosition3; a second tap clears it and hides that overlay. A
                    // label above 14 still toggles its flag but changes no overlay.
                    if (polyBean?.poly?.get(parseInt - 1)?.select == true) {
                        when (parseInt) {
                            1 -> {
                                findViewById<ImageView>(R.id.ivPainPosition1).visibility = View.VISIBLE
                            }
                            2 -> {
                                findViewById<ImageView>(R.id.ivPainPosition2).visibility = View.VISIBLE
                            }
                            3 -> {
                                findViewById<ImageView>(R.id.ivPainPosition3).visibility = View.VISIBLE
                            }
                            4 -> {
                                findViewById<ImageView>(R.id.ivPainPosition4).visibility = View.VISIBLE
                            }
                            5 -> {
                                findViewById<ImageView>(R.id.ivPainPosition5).visibility = View.VISIBLE
                            }
                            6 -> {
                                findViewById<ImageView>(R.id.ivPainPosition6).visibility = View.VISIBLE
                            }
                            7 -> {
                                findViewById<ImageView>(R.id.ivPainPosition7).visibility = View.VISIBLE
                            }
                            8 -> {
                                findViewById<ImageView>(R.id.ivPainPosition8).visibility = View.VISIBLE
                            }
                            9 -> {
                                findViewById<ImageView>(R.id.ivPainPosition9).visibility = View.VISIBLE
                            }
                            10 -> {
                                findViewById<ImageView>(R.id.ivPainPosition10).visibility = View.VISIBLE
                            }
                            11 -> {
                                findViewById<ImageView>(R.id.ivPainPosition11).visibility = View.VISIBLE
                            }
                            12 -> {
                                findViewById<ImageView>(R.id.ivPainPosition12).visibility = View.VISIBLE
                            }
                            13 -> {
                                findViewById<ImageView>(R.id.ivPainPosition13).visibility = View.VISIBLE
                            }
                            14 -> {
                                findViewById<ImageView>(R.id.ivPainPosition14).visibility = View.VISIBLE
                            }
                        }
                    } else {
                        when (parseInt) {
                            1 -> {
                                findViewById<ImageView>(R.id.ivPainPosition1).visibility = View.GONE
                            }
                            2 -> {
                                findViewById<ImageView>(R.id.ivPainPosition2).visibility = View.GONE
                            }
                            3 -> {
                                findViewById<ImageView>(R.id.ivPainPosition3).visibility = View.GONE
                            }
                            4 -> {
                                findViewById<ImageView>(R.id.ivPainPosition4).visibility = View.GONE
                            }
                            5 -> {
                                findViewById<ImageView>(R.id.ivPainPosition5).visibility = View.GONE
                            }
                            6 -> {
                                findViewById<ImageView>(R.id.ivPainPosition6).visibility = View.GONE
                            }
                            7 -> {
                                findViewById<ImageView>(R.id.ivPainPosition7).visibility = View.GONE
                            }
                            8 -> {
                                findViewById<ImageView>(R.id.ivPainPosition8).visibility = View.GONE
                            }
                            9 -> {
                                findViewById<ImageView>(R.id.ivPainPosition9).visibility = View.GONE
                            }
                            10 -> {
                                findViewById<ImageView>(R.id.ivPainPosition10).visibility = View.GONE
                            }
                            11 -> {
                                findViewById<ImageView>(R.id.ivPainPosition11).visibility = View.GONE
                            }
                            12 -> {
                                findViewById<ImageView>(R.id.ivPainPosition12).visibility = View.GONE
                            }
                            13 -> {
                                findViewById<ImageView>(R.id.ivPainPosition13).visibility = View.GONE
                            }
                            14 -> {
                                findViewById<ImageView>(R.id.ivPainPosition14).visibility = View.GONE
                            }
                        }
                    }
                    true
                }
                else -> true
            }
        }
    }

    /**
     * Returns the param.text label of the first polygon, in list order, that contains the point.
     * It returns "-1" when no polygon contains it or polyBean is null. The touch coordinates are
     * truncated to Int before the test, and a matching region with no label yields an empty
     * string.
     */
    private fun getPointIndex(x: Float, y: Float, proportion: Double, polyBean: PolyBean?): String {
        polyBean?.poly?.forEach {
            if (clickPointIsInnerDrawRect(it?.coords, x.toInt(), y.toInt(), proportion.toFloat())) {
                return (it?.param?.text ?: "")
            }
        }
        return "-1"
    }

    /**
     * Inflates the body-map panel, labels its two halves with the first picture's name plus fixed
     * suffixes, and loads that picture. When the bitmap arrives, the image and its FrameLayout are
     * sized to the screen width minus 64 dp, keeping the bitmap's aspect ratio. Only then are the
     * scale factor, PolyBean, touch handler and overlays set up, so touches and overlays use the
     * loaded image's scale.
     */
    private fun expandPainPosition() {
        // This is set before the asynchronous load, so the click handler does not call this method
        // again even if the image never arrives.
        isExpandPainPosition = true
        findViewById<ViewStub>(R.id.examinationDetailPainPositionBottom)?.layoutResource = R.layout.examination_detail_pain_position_bottom
        findViewById<LinearLayout>(R.id.llExaminationDetailPainPosition)?.apply {
            var statusHeight = ScreenUtils.getStatusHeight(this@ExaminationDetailActivity)

            layoutParams = layoutParams?.apply {
                height = statusHeight
            }
        }
        findViewById<ViewStub>(R.id.examinationDetailPainPositionBottom)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvExaminationDetailPainPositionLeftText)?.apply {
            text = "${examinationDetailBean?.item?.affectedDelail?.pictureDelail?.get(0)?.name}" + "前侧"
        }
        findViewById<TextView>(R.id.tvExaminationDetailPainPositionRightText)?.apply {
            text = "${examinationDetailBean?.item?.affectedDelail?.pictureDelail?.get(0)?.name}" + "后侧"
        }
        // Filled in by the Glide callback. Until the bitmap loads there is no touch handler and no
        // scale.
        var proportion: Double = 0.0
        Glide.with(this).asBitmap().load(examinationDetailBean?.item?.affectedDelail?.pictureDelail?.get(0)?.url).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                var width = resource.width
                var height = resource.height
                findViewById<ImageView>(R.id.ivExaminationDetailPainPosition)?.apply {
                    var layoutParams = this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivExaminationDetailPainPosition)?.layoutParams
                    // For example, if the screen is 1080 px wide and 64.getDp() gives 192, the
                    // view is 888 px wide. For a 600×900 bitmap the height is 888 * 900 / 600 =
                    // 1332, computed in integer arithmetic.
                    layoutParams?.width = ScreenUtils.getScreenWidth(this@ExaminationDetailActivity) - 64.getDp()
                    layoutParams?.height = (ScreenUtils.getScreenWidth(this@ExaminationDetailActivity) - 64.getDp()) * height / width
                    ImageLoad.get().load(this@ExaminationDetailActivity, examinationDetailBean?.item?.affectedDelail?.pictureDelail?.get(0)?.url, this@ExaminationDetailActivity.findViewById<ImageView>(R.id.ivExaminationDetailPainPosition), 0)
                    // This is the scale from bitmap pixels to view pixels, taken from
                    // NumberFormatUtils.div on the two widths with the argument 2. In the example
                    // above it is about 1.48. Polygon coords and overlay sizes are both multiplied
                    // by it.
                    proportion = NumberFormatUtils.div(layoutParams?.width?.toString(), width.toString(), 2).toDouble()
                    // Region outlines and labels come from the first picture's pt JSON.
                    polyBean = fromPolyBeanJson(examinationDetailBean?.item?.affectedDelail?.pictureDelail?.get(0)?.pt) as PolyBean
                    // The touch handler and the overlays are set up only here, once proportion is
                    // known.
                    onTouchListener(proportion)
                    setImageList(proportion)
                    this.layoutParams = layoutParams
                }
                // The touch container gets the same size as the image, so touch coordinates line
                // up with the scaled polygon coordinates.
                findViewById<FrameLayout>(R.id.flExaminationDetailPainPosition)?.apply {
                    var params = this@ExaminationDetailActivity.findViewById<FrameLayout>(R.id.flExaminationDetailPainPosition)?.layoutParams
                    params?.width = ScreenUtils.getScreenWidth(this@ExaminationDetailActivity) - 64.getDp()
                    params?.height = (ScreenUtils.getScreenWidth(this@ExaminationDetailActivity) - 64.getDp()) * height / width
                    this.layoutParams = params
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        findViewById<ImageView>(R.id.ivExaminationPainPositionRight)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivExaminationPainPositionLeft)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivExaminationDetailRetractPainPosition)?.setOnClickListener(this)
    }

    /**
     * Returns true when at least one region is selected. The pain-position continue button
     * requires this before moving on.
     */
    private fun isSelectIndex(polyBean: PolyBean?): Boolean {
        polyBean?.poly?.forEach {
            if (it?.select == true) {
                return true
            }
        }
        return false
    }

    /**
     * Collects the labels of all selected regions in poly order; for example, regions 3 and 7
     * selected gives ["3","7"]. A null polyBean or no selection gives an empty array. The
     * SKIN_TEMPERATURE and pain-rank submits send this array as points.
     */
    private fun getSelectPosition(polyBean: PolyBean?): JSONArray {
        var array = JSONArray()
        polyBean?.poly?.forEach {
            if (it?.select == true) {
                var indexOf = it?.param?.text
                array.put(indexOf)
            }
        }
        return array
    }

    /**
     * Inflates the pain-rank panel and fills painRankList with ranks 1 to 10, with rank 1
     * preselected. It shows them through ExaminationPainRankController in a horizontal list with
     * refresh disabled and item animations off.
     */
    private fun expandPainRank() {
        isExpandPainRank = true
        findViewById<ViewStub>(R.id.examinationDetailPainRank)?.layoutResource = R.layout.examination_detail_pain_rank
        findViewById<LinearLayout>(R.id.llExaminationDetailRank)?.apply {
            var statusHeight = ScreenUtils.getStatusHeight(this@ExaminationDetailActivity)

            layoutParams = layoutParams?.apply {
                height = statusHeight
            }
        }
        findViewById<ViewStub>(R.id.examinationDetailPainRank)?.visibility = View.VISIBLE
        // Because rank 1 is preselected, getPainRank returns 1 if the user submits without tapping
        // a rank.
        painRankList?.add(PainRankBean(1, true))
        painRankList?.add(PainRankBean(2, false))
        painRankList?.add(PainRankBean(3, false))
        painRankList?.add(PainRankBean(4, false))
        painRankList?.add(PainRankBean(5, false))
        painRankList?.add(PainRankBean(6, false))
        painRankList?.add(PainRankBean(7, false))
        painRankList?.add(PainRankBean(8, false))
        painRankList?.add(PainRankBean(9, false))
        painRankList?.add(PainRankBean(10, false))
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setLayoutManager(layoutManager)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setItemAnimator(null)
        examinationPainRankController = ExaminationPainRankController(this)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setRefreshEnabled(false)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setController(examinationPainRankController!!)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setRefreshing(false)
        examinationPainRankController?.appendList(painRankList, true, false)
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).requestLayout()

        findViewById<TextView>(R.id.tvExaminationDetailPainRankCommit)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivExaminationDetailPainRankArrow)?.setOnClickListener(this)
    }

    /**
     * Returns the painRank of the first selected entry, or 0 if that entry has no rank. It returns
     * -1 when nothing is selected or the list is null.
     */
    private fun getPainRank(): Int {
        painRankList?.forEach {
            if (it?.isSelect == true) {
                return it?.painRank ?: 0
            }
        }
        return -1
    }

    /**
     * Dispatches all clicks by view id. Each submit branch validates its input and, on bad input,
     * shows a toast and returns. Otherwise it builds a JSONArray of result objects and passes it
     * to presenter.patientCollectionResultAdd with the template id and collectionType, using empty
     * strings when they are absent.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvExaminationDetailContinue -> {// 继续按钮
                if (findViewById<VideoView>(R.id.videoView)?.isPlaying == false) {
                    findViewById<VideoView>(R.id.videoView)?.resume()
                }
            }
            R.id.ivBack -> {// 左上箭头返回检查列表
                finish()
            }
            // Tapping the transparent area pauses a playing video. Only when the video is not
            // playing does the tap hide the current panel.
            R.id.viewTransparent -> {
                if (findViewById<VideoView>(R.id.videoView)?.isPlaying == true) {
                    findViewById<VideoView>(R.id.videoView)?.pause()
                } else {
                    setExaminationDetailBottomAnim(false)
                }
            }
            R.id.ivExaminationDetailRetract -> {// 收缩
                setExaminationDetailBottomAnim(false)
            }
            R.id.tvExaminationDetailHome -> {// 首页
                // Passes 0 to HomeFragment.onDestroyFinish.modify, then closes this screen.
                HomeFragment.onDestroyFinish.modify(0)
                finish()
            }
            R.id.ivExaminationDetailExpand -> {// 点击展开摄像头、体温枪等选项
                setExaminationDetailBottomAnim(true)
            }
            R.id.ivExaminationDetailRetractButton -> {// 收缩
                setExaminationDetailBottomAnim(false)
            }
            R.id.tvExaminationDetailUnPain -> {// 无疼痛按钮
                // Submits one affected entry with value "0" without opening the map or rank
                // panels.
                var jsonArray = JSONArray()
                var jsonObject = JSONObject()

                jsonObject.put("type", "affected")
                jsonObject.put("value", "0")
                jsonArray.put(jsonObject)
                presenter.patientCollectionResultAdd(examinationDetailBean?.item?.collectionTemplateId
                        ?: "", examinationDetailBean?.item?.collectionType ?: "", jsonArray)
            }
            R.id.ivExaminationDetailNext -> {
                finish()
            }
            // Commit button of the numeric input panel, shared by BODY_TEMPERATURE,
            // SKIN_TEMPERATURE and PERIMETER.
            R.id.tvExaminationDetailCommitResult -> {
                var jsonArray = JSONArray()
                when (examinationDetailBean?.item?.collectionType) {
                    "BODY_TEMPERATURE", "SKIN_TEMPERATURE" -> {
                        // An empty field is rejected first. A non-numeric entry then falls back to
                        // 0.0 and fails the lower bound.
                        if (findViewById<EditText>(R.id.etExaminationDetailAffected)?.text.toString().isEmpty())
                        {
                            PaiToast.builder().buildText("请输入数值").setTime(0).show(context)
                            return
                        }
                        // Accepts 35 to 40 inclusive. For example, "36.5" passes, while "34.9" and
                        // "40.1" are rejected.
                        if ((findViewById<EditText>(R.id.etExaminationDetailAffected)?.text?.toString()?.toDoubleOrNull() ?: 0.0) > 40.0
                                || (findViewById<EditText>(R.id.etExaminationDetailAffected)?.text?.toString()?.toDoubleOrNull() ?: 0.0) < 35.0)
                        {
                            PaiToast.builder().buildText("可输入范围35℃-40℃").setTime(0).show(context)
                            return
                        }
                        var jsonObject = JSONObject()
                        // The value is sent as the raw text rather than the parsed number.
                        jsonObject.put("value", findViewById<EditText>(R.id.etExaminationDetailAffected)?.text.toString())
                        // Only SKIN_TEMPERATURE adds type and the selected region labels.
                        // BODY_TEMPERATURE sends just the value.
                        if ("SKIN_TEMPERATURE" == examinationDetailBean?.item?.collectionType) {
                            var selectPosition = getSelectPosition(polyBean)
                            jsonObject.put("type", "affected")
                            jsonObject.put("points", selectPosition)
                        }

                        jsonArray.put(jsonObject)
                        presenter.patientCollectionResultAdd(examinationDetailBean?.item?.collectionTemplateId
                                ?: "", examinationDetailBean?.item?.collectionType ?: "", jsonArray)
                    }
                    "PERIMETER" -> {
                        // Both sides are required, since the unaffected row stays visible for this
                        // type.
                        if (findViewById<EditText>(R.id.etExaminationDetailAffected)?.text.toString().isEmpty() ||
                                findViewById<EditText>(R.id.etExaminationDetailUnAffected)?.text.toString().isEmpty())
                        {
                            PaiToast.builder().buildText("请输入数值").setTime(0).show(context)
                            return
                        }
                        // Non-numeric text falls back to Double.MAX_VALUE and is rejected. Values
                        // up to and including 99 pass: "25" and "24.5" are sent, but "99.5" is
                        // not.
                        if ((findViewById<EditText>(R.id.etExaminationDetailAffected)?.text?.toString()?.toDoubleOrNull() ?: Double.MAX_VALUE) > 99.0
                                || (findViewById<EditText>(R.id.etExaminationDetailUnAffected)?.text?.toString()?.toDoubleOrNull() ?: Double.MAX_VALUE) > 99.0)
                        {
                            PaiToast.builder().buildText("请输入正确的围度(小于99)").setTime(0).show(context)
                            return
                        }
                        var jsonObject = JSONObject()
                        var jsonObject1 = JSONObject()

                        // The array holds the affected entry first, then the unaffected one.
                        jsonObject.put("type", "affected")
                        jsonObject.put("value", findViewById<EditText>(R.id.etExaminationDetailAffected)?.text.toString())
                        jsonObject1.put("type", "unaffected")
                        jsonObject1.put("value", findViewById<EditText>(R.id.etExaminationDetailUnAffected)?.text.toString())
                        jsonArray.put(jsonObject)
                        jsonArray.put(jsonObject1)
                        presenter.patientCollectionResultAdd(examinationDetailBean?.item?.collectionTemplateId
                                ?: "", examinationDetailBean?.item?.collectionType ?: "", jsonArray)
                    }
                }
            }
            // ANGLE commit rejects an empty field and anything above 180 or non-numeric; 180
            // itself passes. The entry carries the item's angleValue, and active is true only when
            // isInitiative is exactly "1".
            R.id.tvExaminationDetailCommitResultActivity -> {
                if ((findViewById<EditText>(R.id.etExaminationDetailAffectedActivity)?.text.toString()) == "")
                {
                    PaiToast.builder().buildText("请输入数值").setTime(0).show(context)
                    return
                }
                if ((findViewById<EditText>(R.id.etExaminationDetailAffectedActivity)?.text?.toString()?.toDoubleOrNull() ?: Double.MAX_VALUE) > 180) {
                    PaiToast.builder().buildText("请输入正确的活动度(小于180)").setTime(0).show(context)
                    return
                }
                var jsonArray = JSONArray()
                var jsonObject = JSONObject()
                jsonObject.put("type", "affected")
                jsonObject.put("value", findViewById<EditText>(R.id.etExaminationDetailAffectedActivity)?.text.toString())
                jsonObject.put("angleValue", examinationDetailBean?.item?.angleValue)
                jsonObject.put("active", examinationDetailBean?.item?.isInitiative == "1")
                jsonArray.put(jsonObject)
                presenter.patientCollectionResultAdd(examinationDetailBean?.item?.collectionTemplateId
                        ?: "", examinationDetailBean?.item?.collectionType ?: "", jsonArray)
            }
            // Passes both the detail and the list entry to RouterHelper.openElectronActivity.
            R.id.llExaminationActivityCamera -> {
                RouterHelper.openElectronActivity(this, examinationDetailBean, examinationListBean)
            }
            R.id.ivExaminationDetailRetractActivity -> {
                setExaminationDetailBottomAnim(false)
            }
            // Builds the body map on first use, then hides the button bar while painType is still
            // 0. It then shows the map with painType set to 1.
            R.id.tvExaminationDetailPainPosition -> {
                if (!isExpandPainPosition) {
                    expandPainPosition()
                }
                setExaminationDetailBottomAnim(false)
                painType = 1
                setExaminationDetailBottomAnim(true)
            }
            R.id.ivExaminationDetailRetractPainPosition -> {
                setExaminationDetailBottomAnim(false)
            }
            // Sends the selected rank from getPainRank, with the selected region labels as points.
            R.id.tvExaminationDetailPainRankCommit -> {
                var jsonArray = JSONArray()
                var jsonObject = JSONObject()
                var selectPosition = getSelectPosition(polyBean)
                jsonObject.put("type", "affected")
                jsonObject.put("value", getPainRank())
                jsonObject.put("points", selectPosition)
                jsonArray.put(jsonObject)
                presenter.patientCollectionResultAdd(examinationDetailBean?.item?.collectionTemplateId
                        ?: "", examinationDetailBean?.item?.collectionType ?: "", jsonArray)
            }
            R.id.ivExaminationDetailPainRankArrow -> {
                setExaminationDetailBottomAnim(false)
            }
            // Continue from the body map, which requires at least one selected region.
            // SKIN_TEMPERATURE then gets the numeric input panel (painType 3) and PAIN gets the
            // rank list (painType 2), each built only on first use. The hide call runs while
            // painType is still 1, so the map slides away before the new panel slides in.
            R.id.ivExaminationPainPositionRight -> {
                if (!isSelectIndex(polyBean)) {
                    PaiToast.builder().buildText("请选择位置").setTime(0).show(this)
                    return
                }
                if (!isExpandBottom) {
                    if ("SKIN_TEMPERATURE" == examinationDetailBean?.item?.collectionType) {
                        setExaminationDetailBottom()
                    }
                }
                if (!isExpandPainRank) {
                    if ("PAIN" == examinationDetailBean?.item?.collectionType) {
                        expandPainRank()
                    }
                }
                setExaminationDetailBottomAnim(false)
                painType = if ("PAIN" == examinationDetailBean?.item?.collectionType) 2 else 3

                setExaminationDetailBottomAnim(true)
            }
            // Goes back from the body map to the button bar. Region selections stay as they were.
            R.id.ivExaminationPainPositionLeft -> {
                setExaminationDetailBottomAnim(false)
                painType = 0
                setExaminationDetailBottomAnim(true)
            }
        }
    }

    /**
     * Only request code 200 with RESULT_OK closes this screen; other results are passed to super
     * and otherwise ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * The player follows the activity lifecycle: it is paused in onPause, resumed in onResume and
     * released in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.videoView).pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.videoView).resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<VideoView>(R.id.videoView).release()
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_examination_detail
    }
}
