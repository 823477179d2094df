/*
 * Runs one camera-based AI training session. The screen shows a guide image and passes camera
 * frames to a training manager. The manager reports back through the AITrainingContract.View
 * callbacks, and the result is uploaded through the presenter. The injected extras must be set
 * before onResume, which builds the manager and camera source once and restarts the preview on
 * each resume. onPause stops the preview and pauses the manager, and onDestroy releases both.
 * startTrainingTime and actualTrainingSeveral are shared by the progress callbacks, the finish
 * callback and the exit dialog, and each of these uploads through uploadAiTrainingProgress.
 */
package com.tortezo.qykf.model.aitrain

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.tortezo.aitrain.ai.bean.ActionProcess
import com.tortezo.aitrain.ai.bean.ActionTemplateConfig
import com.tortezo.aitrain.ai.bean.ScoringCriteria
import com.tortezo.aitrain.ai.mlkit.CameraSource
import com.tortezo.aitrain.ai.mlkit.CameraSourcePreview
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay
import com.tortezo.aitrain.ai.processor.QYAITrainingManager
import com.tortezo.aitrain.utils.QYResourceManage
import com.tortezo.aitrain.utils.SizeUtils
import com.tortezo.qykf.R
import com.tortezo.qykf.ShareData
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.PackageAction

import java.io.IOException
import kotlin.math.max

@Route(path = AITrainingHorizontalActivity.ROUTE_PATH)
class AITrainingHorizontalActivity :
    BaseKtMvpActivity<AITrainingContract.View, AITrainingPresenter>(),
    AITrainingContract.View,
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {
    val TAG = "AITrainingHorizontalActivity"

    companion object {
        const val ROUTE_PATH: String = "/aitrain/AITrainingHorizontalActivity"
    }

    // 动作相关信息，由ARouter注入
    @Autowired(name = "fileLocalPath")
    @JvmField
    var fileLocalPath: String? = null

    /**
     * Filled from the "packageAction" extra. Its id, allTime, several and measureType feed the
     * upload, and the !! reads throw if it is missing when the session finishes or the exit is
     * confirmed.
     */
    @Autowired(name = "packageAction")
    @JvmField
    var actionDetail: PackageAction? = null

    /**
     * Required by onResume. Its actionQuota picks the progress mode: measureType 1 lets
     * updateAiTrainingCount drive the progress bar, and 2 lets updateAiTrainingKeepTime drive it.
     */
    @Autowired(name = "actionTemplateConfig")
    @JvmField
    var actionTemplateConfig: ActionTemplateConfig? = null

    // AI识别强相关
    private var cameraSource: CameraSource? = null
    /**
     * Null until the first onResume, so the ?. calls in click handlers do nothing before then.
     * Cleaned in onDestroy.
     */
    private var trainingManager: QYAITrainingManager? = null

    /**
     * Marks the shared state as an AI session that is not yet completed; updateAiTrainingFinished
     * sets aiTrainCompleted later. Also shows the template's default guide image when one is
     * named.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        ShareData.shareInstance.fromAiTraining = true
        ShareData.shareInstance.aiTrainCompleted = false
        findViewById<ToggleButton>(R.id.switchCameraBtn).setOnCheckedChangeListener(this)
        findViewById<Button>(R.id.backBtn).setOnClickListener(this)
        findViewById<Button>(R.id.backToVideoBtn).setOnClickListener(this)
        findViewById<Button>(R.id.exitPrepareCancelBtn).setOnClickListener(this)
        findViewById<Button>(R.id.exitPrepareConfirmBtn).setOnClickListener(this)
        loadGuideImage(actionTemplateConfig?.actionPresentation?.guideDefaultResource)
    }

    /**
     * Looks up the named resource for a training side and loads its url into the guide view. A
     * null name or an unknown resource leaves the current image unchanged.
     */
    private fun loadGuideImage(resourceName : String?,
                               trainSide: String? = "any") {
        if (resourceName == null) {
            return
        }
        val trainingGuideResource =
            QYResourceManage.getInstance().findResource(resourceName, trainSide)
        Log.d(TAG, "loadGuideImage:${trainingGuideResource?.url}")
        if (trainingGuideResource != null) {
            Glide.with(this).load(trainingGuideResource.url)
                .into(findViewById<ImageView>(R.id.trainingGuideView))
        }
    }

    override fun createPresenter(): AITrainingPresenter {
        return AITrainingPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Throws if actionTemplateConfig was not injected. The manager is created once and
        // reused across resumes.
        val isNewManager = trainingManager == null
        // isNewManager decides whether the manager is started fresh with start(false) or resumed
        // below. The camera source is built after the manager because it takes the manager as
        // input.
        if (isNewManager) {
            trainingManager = presenter.createTrainingManager(
                this,
                findViewById(R.id.graphicOverlay),
                actionTemplateConfig!!
            )
        }
        // Null on the first resume and also after startCameraSource failed, so each resume retries
        // building it.
        if (cameraSource == null) {
            cameraSource = presenter.createCameraSource(
                this,
                findViewById(R.id.graphicOverlay),
                findViewById(R.id.previewView),
                trainingManager!!
            )
        }
        // If the camera fails to start, cameraSource is cleared, but the manager is still started
        // or resumed below.
        startCameraSource()
        if (isNewManager) {
            trainingManager?.start(false)
        } else {
            trainingManager?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the preview stops; the camera source object is kept for the next onResume.
        findViewById<CameraSourcePreview>(R.id.previewView).stop()
        trainingManager?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        if (cameraSource != null) {
            cameraSource!!.release()
        }
        trainingManager?.clean()
    }

    /**
     * Does nothing when cameraSource is null. On an IOException it shows a toast, then releases
     * and clears the source so the next onResume builds a new one.
     */
    private fun startCameraSource() {
        if (cameraSource != null) {
            try {
                val previewView = findViewById<CameraSourcePreview>(R.id.previewView)
                val graphicOverlay = findViewById<GraphicOverlay>(R.id.graphicOverlay)
                previewView.start(cameraSource, graphicOverlay)
            } catch (e: IOException) {
                Log.e(TAG, "Unable to start camera source", e)
                Toast.makeText(this, "无法启动摄像头", Toast.LENGTH_SHORT).show()
                cameraSource!!.release()
                cameraSource = null
            }
        }
    }

    /**
     * Finishes whatever the value of success.
     */
    override fun onUploadAiTrainingProgressComplete(success: Boolean) {
        finish()
    }

    override fun updateAiTrainingUseTime(trainTime: Int) {

    }

    override fun updateAiTrainingPrompt(prompt: String) {
        runOnUiThread {
            findViewById<TextView>(R.id.trainingGuidePromptView).text = prompt
        }
    }

    /**
     * A failed preparation shows a toast and finishes without uploading. A successful one hides
     * the prepare image and reveals the guide container. Unlike most callbacks here, these
     * visibility writes run on the calling thread.
     */
    override fun updateAiTrainingPrepared(success: Boolean) {
        if (!success) {
            runOnUiThread {
                Toast.makeText(this, "您还没有准备好,请准备就绪后再训练", Toast.LENGTH_SHORT).show()
            }
            finish()
            return
        }
        findViewById<ImageView>(R.id.prepareGuideImageView).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.trainingGuideContainer).visibility = View.VISIBLE
    }

    override fun updateAiTrainingAngle(angle: Int) {
        runOnUiThread {
            // An angle of 45 is shown as "45°".
            findViewById<TextView>(R.id.showTrainingAngleView).text = "$angle°"
        }
    }

    /**
     * Only templates with measureType 1 move the bar. The 1f forces float division: count 3,
     * trainingCount 10 and bar max 100 give 3f/10*100 = 30, where integer division would give 0.
     * The count is also kept in actualTrainingSeveral for the upload.
     */
    override fun updateAiTrainingCount(count: Int, scoringCriteria: ScoringCriteria?) {
        if (actionTemplateConfig?.actionQuota?.measureType != 1) {
            return
        }
        val progressMax = findViewById<ProgressBar>(R.id.trainingProgressBar).max
        val progress = (count * 1f / actionTemplateConfig!!.actionQuota.trainingCount * progressMax).toInt()
        actualTrainingSeveral = count
        runOnUiThread {
            findViewById<ProgressBar>(R.id.trainingProgressBar).progress = progress
            if (scoringCriteria != null) {
                showScoringCriteria(scoringCriteria)
            }
        }
    }

    /**
     * Reuses the exit dialog with a "no person detected" title and pauses the manager. The cancel
     * button resumes it, and confirm uploads the progress so far.
     */
    override fun updateAiTrainingWaitHumanTimeout() {
        runOnUiThread {
            findViewById<TextView>(R.id.exitPreparePopTitle).text = "未检测到人员,是否退出AI模式?"
            findViewById<RelativeLayout>(R.id.exitPreparePopWindow).visibility = View.VISIBLE
            trainingManager?.pause()
        }
    }

    override fun updateAiTrainingKeepTime(keepTime: Int, scoringCriteria: ScoringCriteria?) {
        // remainTime never drops below 0. Once it reaches 0, the keep-time badge is hidden.
        val remainTime = max(actionTemplateConfig!!.actionQuota.trainingKeepTime - keepTime, 0)
        // The arc shows a percentage; coerceAtLeast(1) avoids dividing by zero. For example, keep
        // time 4 of 10 gives 40, with remainTime 6.
        var progress =  keepTime * 100f / actionTemplateConfig!!.actionQuota.trainingKeepTime.coerceAtLeast(1)
        val isMeasureTypeTime = actionTemplateConfig?.actionQuota?.measureType == 2
        // When the template is not timed (measureType is not 2), only the keep-time badge changes.
        if (!isMeasureTypeTime) {
            runOnUiThread {
                findViewById<TextView>(R.id.showKeepTimeTv).text = keepTime.toString()
                findViewById<ArcProgressBar>(R.id.showKeepTimeProgress).setProgress(progress)
                findViewById<View>(R.id.keepTimeContainer).visibility = if (remainTime == 0) View.INVISIBLE else View.VISIBLE
            }
            return
        }
        val progressMax = findViewById<ProgressBar>(R.id.trainingProgressBar).max
        // For timed templates, the value is rescaled to the progress bar's max, for example 4 of
        // 10 with max 1000 gives 400. The arc then receives this rescaled value. The keep time
        // becomes the uploaded amount.
        progress = keepTime * 1f / actionTemplateConfig!!.actionQuota.trainingKeepTime * progressMax
        actualTrainingSeveral = keepTime
        runOnUiThread {
            findViewById<ProgressBar>(R.id.trainingProgressBar).progress = progress.toInt()
            findViewById<TextView>(R.id.showKeepTimeTv).text = keepTime.toString()
            findViewById<ArcProgressBar>(R.id.showKeepTimeProgress).setProgress(progress)
            findViewById<View>(R.id.keepTimeContainer).visibility = if (remainTime == 0) View.INVISIBLE else View.VISIBLE
            if (scoringCriteria != null) {
                showScoringCriteria(scoringCriteria)
            }
        }
    }

    /**
     * Each guide step replaces the prompt and guide image, using the step's trainingSideBackup as
     * the side. It also hides the keep-time badge until the next keep-time update.
     */
    override fun updateAiTrainingGuideProcess(guideProcess: ActionProcess) {
        Log.d(TAG, "ActionProcess: ${guideProcess.guideResource}")
        runOnUiThread {
            findViewById<TextView>(R.id.trainingGuidePromptView).text = guideProcess.desc
            loadGuideImage(guideProcess.guideResource, guideProcess.trainingSideBackup)
            findViewById<View>(R.id.keepTimeContainer).visibility = View.INVISIBLE
        }
    }

    /**
     * Set when the activity object is constructed, so the measured time includes setup and
     * preparation.
     */
    private var startTrainingTime = System.currentTimeMillis()
    /**
     * Latest count or keep time reported; it is uploaded as the amount done.
     */
    private var actualTrainingSeveral = 0

    /**
     * Elapsed time is in whole seconds. On a normal finish, both values are raised to at least the
     * planned ones. Duration is raised to allTime, and the amount is raised to allTime when
     * measureType is 2, otherwise to several. For example, 50 s elapsed with allTime 60 uploads
     * 60. A timeout uploads the raw values and leaves aiTrainCompleted false.
     */
    override fun updateAiTrainingFinished(isTimeout: Boolean) {
        var endTime = (System.currentTimeMillis() - startTrainingTime) / 1000
        if (!isTimeout) {
            endTime = endTime.coerceAtLeast(actionDetail!!.allTime!!.toLong())

            val several: Int? = if (actionDetail!!.measureType == 2) actionDetail!!.allTime?.toInt()
                    else actionDetail!!.several
            if (several != null) {
                actualTrainingSeveral = actualTrainingSeveral.coerceAtLeast(several)
            }
        }
        ShareData.shareInstance.aiTrainCompleted = !isTimeout
        // The start time is sent as epoch seconds narrowed to Int.
        presenter.uploadAiTrainingProgress(actionDetail!!.id!!, (startTrainingTime / 1000).toInt(), endTime.toInt(), actualTrainingSeveral)
    }

    /**
     * Adds a temporary score badge against the layout's end edge with a 30 px margin. Top and
     * bottom constraints centre it vertically. Scores 10 and 8 have their own images, and any
     * other score shows the 6 image.
     */
    private fun showScoringCriteria(scoringCriteria: ScoringCriteria) {
        val scoringImage = ImageView(context)
        scoringImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        when (scoringCriteria.score) {
            10 -> {
                scoringImage.setImageResource(R.mipmap.icon_score_10)
            }
            8 -> {
                scoringImage.setImageResource(R.mipmap.icon_score_8)
            }
            else -> {
                scoringImage.setImageResource(R.mipmap.icon_score_6)
            }
        }

        // ConstraintSet addresses views by id, so the new view needs a generated one before the
        // constraints are set.
        scoringImage.id = View.generateViewId()
        val imageParams = ConstraintLayout.LayoutParams(SizeUtils.dpToPx(359), SizeUtils.dpToPx(95))
        scoringImage.layoutParams = imageParams
        findViewById<ConstraintLayout>(R.id.trainingConstraintLayout).addView(scoringImage)
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.trainingConstraintLayout))
        constraintSet.setMargin(scoringImage.id, ConstraintSet.END, 30)
        constraintSet.connect(
            scoringImage.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            scoringImage.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            scoringImage.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(findViewById(R.id.trainingConstraintLayout))

        // The badge stays up for about 800 ms before it turns invisible. onAnimationEnd then
        // removes it, so repeated scores do not pile up views.
        val scoreAnimator = ObjectAnimator.ofInt(
            scoringImage, "visibility",
            View.VISIBLE, View.INVISIBLE
        )
        scoreAnimator.duration = 800
        scoreAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(arg0: Animator) {}
            override fun onAnimationRepeat(arg0: Animator) {}
            override fun onAnimationEnd(arg0: Animator) {
                findViewById<ConstraintLayout>(R.id.trainingConstraintLayout).removeView(scoringImage)
            }

            override fun onAnimationCancel(arg0: Animator) {}
        })
        scoreAnimator.start()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    /**
     * Ignores isChecked and flips the facing between 0 and 1 on every toggle. It then restarts the
     * preview with the same source.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (cameraSource != null) {
            if (cameraSource!!.cameraFacing == 0) {
                cameraSource!!.setFacing(1)
            } else {
                cameraSource!!.setFacing(0)
            }
        }
        findViewById<CameraSourcePreview>(R.id.previewView).stop()
        startCameraSource()
    }

    /**
     * The back and video buttons open the shared exit dialog, and the video button also pauses the
     * manager. Cancel hides the dialog and resumes the manager. Confirm uploads the elapsed time
     * and amount without the minimums applied in updateAiTrainingFinished.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backBtn -> onBackPressed()
            R.id.exitPrepareCancelBtn -> {
                findViewById<RelativeLayout>(R.id.exitPreparePopWindow).visibility =
                    View.INVISIBLE
                trainingManager?.resume()
            }
            R.id.exitPrepareConfirmBtn -> {
                findViewById<RelativeLayout>(R.id.exitPreparePopWindow).visibility =
                    View.INVISIBLE
                val endTime = (System.currentTimeMillis() - startTrainingTime) / 1000
                presenter.uploadAiTrainingProgress(
                    actionDetail!!.id!!,
                    (startTrainingTime / 1000).toInt(),
                    endTime.toInt(),
                    actualTrainingSeveral
                )
            }
            R.id.backToVideoBtn -> {
                findViewById<TextView>(R.id.exitPreparePopTitle).text = "进入视频练习模式"
                findViewById<RelativeLayout>(R.id.exitPreparePopWindow).visibility = View.VISIBLE
                trainingManager?.pause()
            }
            else -> {}
        }
    }

    /**
     * Back never leaves directly; it only shows the exit dialog, keeping whatever title was set
     * last.
     */
    override fun onBackPressed() {
        findViewById<RelativeLayout>(R.id.exitPreparePopWindow).visibility = View.VISIBLE
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_ai_training
    }
}
