/*
 * Drives a step-by-step assessment screen: the configId received at launch goes to the presenter,
 * and the scale detail it returns through showScaleDetail fills a bottom input panel for one
 * collection at a time, while that collection's background video loops above. The position is kept
 * in index (which collection) and number (which repetition of it, from 1 up to its collectionNum).
 * Each commit tap validates the inputs, writes them into the current collection bean and sends it
 * through the presenter. commitSuccess then advances number, then index, or opens the result
 * screen after the last answer. A shared resultAngle stream can fill the affected input from
 * outside, and video playback follows the activity's pause, resume and destroy.
 */
package com.tortezo.qykf.model.activityestimate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ScaleAnswerBean
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.NumberFormatUtils
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.ScreenUtils
import com.tortezo.qykf.common.view.videoview.PrepareView
import com.tortezo.qykf.common.view.videoview.VodControlView
import com.tortezo.qykf.model.my.HistoryTrainFragment
import com.tortezo.qykf.R
import kotlinx.android.synthetic.main.activity_estimate.*
import kotlinx.android.synthetic.main.activity_estimate_bottom.*
import kotlinx.android.synthetic.main.layout_title.*
import xyz.doikki.videocontroller.StandardVideoController

@Route(path = ActivityEstimateActivity.ROUTE_PATH)
class ActivityEstimateActivity : BaseKtMvpActivity<ActivityEstimateContract.View, ActivityEstimatePresenter>(), ActivityEstimateContract.View, View.OnClickListener {

    /**
     * Injected by ARouter from the intent extra named CONFIG_ID; a null is sent to the presenter
     * as an empty string.
     */
    @JvmField
    @Autowired(name = CONFIG_ID)
    var configId: String? = ""
    /**
     * Stays null until showScaleDetail accepts a response whose item is non-null; view code reads
     * through it with safe calls.
     */
    private var scaleAnswerBean: ScaleAnswerBean? = null
    /**
     * Zero-based position of the collection being answered.
     */
    private var index: Int? = 0
    /**
     * One-based repetition within the current collection, running from 1 to that collection's
     * collectionNum before index moves on.
     */
    private var number: Int? = 1
    /**
     * The filters the affected input has from its layout, captured once the panel is shown so
     * every item can drop the six-character limit an ANGLE item adds.
     */
    private var defaultAffectedFilters: Array<InputFilter> = arrayOf()


    override fun bindView(savedInstanceState: Bundle?) {
        ivBack?.setOnClickListener(this)
        ivActivityEstimateExpand?.setOnClickListener(this)

        // The response comes back through showScaleDetail.
        presenter.scaleDetail(configId ?: "")

        // Any string pushed into the shared resultAngle stream replaces the affected input text,
        // for as long as bindToLifecycle keeps the subscription alive.
        resultAngle.valueChange()
                .compose(bindToLifecycle())
                .subscribe { string -> etExaminationDetailAffected.setText(string) }

    }


    override fun createPresenter(): ActivityEstimatePresenter {
        return ActivityEstimatePresenter()
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_estimate
    }

    /**
     * The player follows the activity: paused and resumed with it, and released on destroy.
     */
    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.release()
    }

    /**
     * While a video plays, the existing controller is kept and only the URL is swapped. Otherwise
     * a new StandardVideoController is built with a tap-to-start prepare view and on-demand
     * controls, with orientation and gestures off and seeking on, and the clip loops.
     */
    private fun setVideoInfoController(url: String) {
        if (videoView.isPlaying) {
            videoView?.pause()
            videoView?.release()
            videoView?.setUrl(url)
            videoView?.start()
        } else {
            videoView.release()
            videoView.setUrl(url)
            val controller = StandardVideoController(this)
            controller.setEnableOrientation(false)
            val prepareView = PrepareView(this)
            prepareView.setClickStart()
            controller.addControlComponent(prepareView)
            controller.addControlComponent(VodControlView(this))
            controller.setGestureEnabled(false)
            controller.setCanChangePosition(true)
            videoView.setVideoController(controller)
            videoView.setLooping(true)
            videoView.start()
        }
    }

    override fun showScaleDetail(scaleAnswerBean: ScaleAnswerBean) {
        // A response without an item closes the screen after a toast, so code that runs once
        // scaleAnswerBean is set can expect item to exist.
        if (scaleAnswerBean.item == null) {
            PaiToast.builder()
                    .buildText("请求数据为空")
                    .setTime(0)
                    .show(this)
            finish()
            return
        }
        this.scaleAnswerBean = scaleAnswerBean
        setExaminationDetailBottom()
    }

    /**
     * Example with collectionNum "3": commits at number 1 and 2 move to repetitions 2 and 3 of the
     * same collection. The commit at 3 resets number to 1 and moves index on, unless index is
     * already the last collection.
     */
    override fun commitSuccess(isLast: Boolean) {
        if (isLast) {
            // The last answer refreshes the scale list through HistoryTrainFragment.scaleRefresh,
            // opens the result screen for configId and returns RESULT_OK to the caller.
            HistoryTrainFragment.scaleRefresh?.modify(0)
            RouterHelper.openScaleResultActivity(this, configId)
            setResult(Activity.RESULT_OK)
            finish()
        } else {

            val num = if (number == null) 1 else number!!
            // A missing collectionNum counts as 0, so num < 0 fails and control falls to the
            // next-collection branch.
            val collectionTotaNum = if (scaleAnswerBean?.item?.collections?.get(index
                            ?: 0)?.collectionNum == null) 0 else scaleAnswerBean!!.item?.collections?.get(index
                    ?: 0)?.collectionNum!!.toInt()
            if (num < collectionTotaNum) {
                number = number?.plus(1)
                setCurrentAnswer(index ?: 0, number ?: 1)
            } else {
                // Moves on only while a later collection exists; otherwise the position stays as
                // it is.
                if ((scaleAnswerBean?.item?.collections?.size ?: 0) - 1 > (index ?: 0)) {
                    number = 1
                    index = index?.plus(1)
                    setCurrentAnswer(index ?: 0, number ?: 1)
                }
            }

        }
    }

    private fun setExaminationDetailBottom() {
        activityEstimateBottom?.setLayoutResource(R.layout.activity_estimate_bottom)
        llActivityEstimateBottom?.let {
            val layoutParams = llActivityEstimateBottom?.layoutParams
            layoutParams?.height = ScreenUtils.getStatusHeight(this)
            it.layoutParams = layoutParams
        }
        activityEstimateBottom?.visibility = View.VISIBLE
        // Read only after the panel is made visible.
        defaultAffectedFilters = etExaminationDetailAffected?.filters ?: arrayOf()
        ivExaminationDetailRetract?.setOnClickListener(this)
        setCurrentAnswer(index ?: 0, number ?: 1)

    }

    /**
     * Rebuilds the panel for one collection and repetition: commit button style, video, title,
     * progress, counter, cleared inputs with hints from the collection, and the input rows the
     * item type shows.
     */
    private fun setCurrentAnswer(index: Int, number: Int) {
        // Only the final repetition of the final collection gets shape_ff6400_radiu_4 with white
        // text, e.g. index 2 of 3 collections with number equal to collectionNum. A missing
        // collectionNum counts as "0".
        if ((scaleAnswerBean?.item?.collections?.size?.minus(1) ?: 0) == index && (scaleAnswerBean?.item?.collections?.get(index)?.collectionNum
                        ?: "0").toInt() == number) {
            tvExaminationDetailCommitResult?.background = resources?.getDrawable(R.drawable.shape_ff6400_radiu_4)
            resources?.getColor(R.color.white)?.let { tvExaminationDetailCommitResult?.setTextColor(it) }
        } else {
            tvExaminationDetailCommitResult?.background = resources?.getDrawable(R.drawable.shape_black_line_4)
            resources?.getColor(R.color.black)?.let { tvExaminationDetailCommitResult?.setTextColor(it) }
        }

        // A missing background URL is passed on as an empty string.
        val url = scaleAnswerBean?.item?.collections?.get(index)?.backgroundUrl

        setVideoInfoController(url ?: "")

        titleName?.text = scaleAnswerBean?.item?.collections?.get(index)?.name

        // Progress counts collections, not repetitions: index 1 of 4 collections gives (2*100)/4 =
        // 50, truncated to an Int.
        progressHorizontal.progress = NumberFormatUtils.div(((index + 1) * 100).toString(),
                (scaleAnswerBean?.item?.collections?.size ?: 0).toString(), 2).toDouble().toInt()

        // Shows e.g. "2/3" for the second of three repetitions.
        tvExaminationDetailCommitResult?.text = "${number}/${scaleAnswerBean?.item?.collections?.get(index)?.collectionNum}"

        tvActivityEstimateTips?.text = """每项评估${scaleAnswerBean?.item?.collections?.get(index)?.collectionNum}次，结果更准确"""

        tvExaminationDetailAffectedUnit?.text = ""
        tvExaminationDetailUnAffectedUnit?.text = ""

        // Inputs are cleared on each call, so a new repetition never starts with the previous
        // value.
        etExaminationDetailAffected?.setText("")
        etExaminationDetailUnAffected?.setText("")

        etExaminationDetailAffected?.hint = scaleAnswerBean?.item?.collections?.get(index)?.affectedDescription
        etExaminationDetailUnAffected?.hint = scaleAnswerBean?.item?.collections?.get(index)?.unaffectedDescription

        // The defaults are restored before the switch, so an earlier ANGLE item's length limit and
        // hidden rows don't carry over.
        etExaminationDetailAffected?.filters = defaultAffectedFilters
        tvExaminationDetailAffectedMeasure?.visibility = View.GONE
        llExaminationDetailUnAffected?.visibility = View.VISIBLE
        viewExaminationDetailUnAffected?.visibility = View.VISIBLE
        // ANGLE shows one input capped at six characters plus the measure button. PERIMETER shows
        // both affected and unaffected rows. Any other type shows only the affected row.
        when (scaleAnswerBean?.item?.collections?.get(index)?.itemsType) {
            "ANGLE" -> {
                etExaminationDetailAffected.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                llExaminationDetailUnAffected?.visibility = View.GONE
                viewExaminationDetailUnAffected?.visibility = View.GONE

                tvExaminationDetailAffectedMeasure?.visibility = View.VISIBLE
            }
            "PERIMETER" -> {
                // perimeter items keep both input rows as they are
            }
            else -> {
                llExaminationDetailUnAffected?.visibility = View.GONE
                viewExaminationDetailUnAffected?.visibility = View.GONE
            }
        }


        tvExaminationDetailAffectedMeasure?.setOnClickListener(this)
        tvExaminationDetailCommitResult?.setOnClickListener(this)
        ivExaminationDetailRetract?.setOnClickListener(this)

    }

    /**
     * Slides the panel between its place and one panel-height lower over 350 ms. The visibility
     * checks make a second tap in the same direction do nothing.
     */
    private fun setExaminationDetailBottomAnim(show: Boolean) {
        if (show) {
            if (llActivityEstimateBottom?.visibility == View.GONE) {
                // Made visible before sliding in so the movement can be seen; on slide-out it is
                // set GONE only when the animation ends.
                llActivityEstimateBottom?.visibility = View.VISIBLE
                val animatorSet = AnimatorSet()
                animatorSet.play(ObjectAnimator.ofFloat(llActivityEstimateBottom,
                        "translationY", llActivityEstimateBottom?.height!!.toFloat(), 0f
                ))
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        llActivityEstimateBottom.visibility = View.VISIBLE
                        super.onAnimationEnd(animation)
                    }
                })
                animatorSet.duration = 350
                animatorSet.start()
            }
        } else {
            if (llActivityEstimateBottom?.visibility == View.VISIBLE) {
                val animatorSet = AnimatorSet()
                animatorSet.play(ObjectAnimator.ofFloat(llActivityEstimateBottom,
                        "translationY", 0f, llActivityEstimateBottom?.height!!.toFloat()))

                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        llActivityEstimateBottom.visibility = View.GONE
                        super.onAnimationEnd(animation)
                    }
                })
                animatorSet.duration = 350
                animatorSet.start()
            }
        }
    }


    override fun showErrorView(msg: CharSequence?, icon: Int) {
        TODO("Not yet implemented")
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvExaminationDetailAffectedMeasure -> {
                RouterHelper.openElectronActivity(this, null, null)
            }
            R.id.ivActivityEstimateExpand -> {
                setExaminationDetailBottomAnim(true)
            }
            R.id.ivExaminationDetailRetract -> {
                setExaminationDetailBottomAnim(false)
            }
            R.id.tvExaminationDetailCommitResult -> {

                // Stops here when a required input is empty.
                if (!onNext()) return

                val collectionBean = scaleAnswerBean?.item?.collections?.get(index
                        ?: 0)

                // The typed values are written into the loaded collection bean itself before it is
                // sent.
                collectionBean?.affectedDescriptionValue = etExaminationDetailAffected?.text.toString()

                collectionBean?.unaffectedDescriptionValue = etExaminationDetailUnAffected?.text.toString()

                collectionBean?.let {
                    // isLast uses the same last-collection, last-repetition test as
                    // setCurrentAnswer. Null ids, configId and name are sent as empty strings.
                    presenter.patientAddService(it.sort, scaleAnswerBean?.item?.id
                            ?: "", it, configId
                            ?: "", "COLLECTION", collectionBean.id
                            ?: "", scaleAnswerBean?.item?.collections?.get(index
                            ?: 0)?.name
                            ?: "", ((scaleAnswerBean?.item?.collections?.size?.minus(1)
                            ?: 0) == index && (scaleAnswerBean?.item?.collections?.get(index
                            ?: 0)?.collectionNum
                            ?: "0").toInt() == number), titleName?.text.toString())
                }


            }
        }
    }

    /**
     * Shows a required-field toast and returns false when an input is empty. PERIMETER needs both
     * affected and unaffected values; any other type needs only the affected one.
     */
    private fun onNext(): Boolean {

        if (scaleAnswerBean?.item?.collections?.get(index ?: 0)?.itemsType == "PERIMETER") {
            if (etExaminationDetailAffected?.text.toString().isEmpty() || etExaminationDetailUnAffected?.text.toString().isEmpty()) {
                PaiToast.builder()
                        .buildText("此项为必答项")
                        .setTime(0)
                        .show(this)
                return false
            }
        } else {
            if (etExaminationDetailAffected?.text.toString().isEmpty()) {
                PaiToast.builder()
                        .buildText("此项为必答项")
                        .setTime(0)
                        .show(this)
                return false
            }
        }
        return true
    }

    companion object {
        const val CONFIG_ID = "configId"
        const val ROUTE_PATH = "/ActivityEstimate/ActivityEstimateActivity"

        /**
         * Kept in the companion, so every instance of this activity shares one stream, reachable
         * through getResultAngle without a reference to the activity.
         */
        private val resultAngle = Output.create<String>()

        fun getResultAngle(): Output<String> {
            return resultAngle
        }

    }
}
