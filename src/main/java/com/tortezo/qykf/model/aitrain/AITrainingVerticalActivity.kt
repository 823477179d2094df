/*
 * Runs a camera-based AI training screen. On resume the presenter builds a training manager from
 * actionTemplateConfig, and a camera source feeding the preview and graphic overlay, and then both
 * are started. The manager reports back through the AITrainingContract.View callbacks (angle,
 * count, hold time, guide steps, prompts, readiness, timeout, finish), and each UI change is
 * posted with runOnUiThread. The reached count or hold time is kept in actualTrainingSeveral and,
 * with startTrainingTime, uploaded through the presenter when training finishes or the user
 * confirms exit, and the upload callback closes the screen. One exit popup is opened by back,
 * back-to-video and the no-person timeout; the latter two pause the manager and cancel resumes it.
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
import com.tortezo.aitrain.ai.processor.QYAITrainingManager
import com.tortezo.aitrain.utils.QYResourceManage
import com.tortezo.aitrain.utils.SizeUtils
import com.tortezo.qykf.R
import com.tortezo.qykf.ShareData
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.PackageAction

import java.io.IOException

@Route(path = AITrainingVerticalActivity.ROUTE_PATH)
class AITrainingVerticalActivity : BaseKtMvpActivity<AITrainingContract.View, AITrainingPresenter>() ,
    AITrainingContract.View, CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    /**
     * Read with !! when training finishes or exit is confirmed, so its id, and allTime on normal
     * completion, must be present by then.
     */
    @JvmField
    @Autowired(name = "packageAction")
    var actionDetail: PackageAction? =null

    @JvmField
    @Autowired(name = "fileLocalPath")
    var fileLocalPath: String? = null


    /**
     * Supplies the quota (measureType, trainingCount, trainingKeepTime) and the default guide
     * resource; onResume dereferences it with !!.
     */
    @JvmField
    @Autowired(name = "actionTemplateConfig")
    var actionTemplateConfig: ActionTemplateConfig? = null

    val TAG="AITrainingVerticalActivity"

    private var trainingManager: QYAITrainingManager? = null

    /**
     * Null until the first onResume, and set back to null when the preview fails to start, so the
     * next onResume builds a new one.
     */
    private var cameraSource: CameraSource? = null

    /**
     * Taken when the activity object is created, not when the manager starts; both the uploaded
     * start (in seconds) and the elapsed seconds come from it.
     */
    private var startTrainingTime=System.currentTimeMillis();

    /**
     * Holds the latest repetition count for measureType 1 or held seconds for measureType 2, and
     * is the amount sent with every upload.
     */
    private var actualTrainingSeveral=0;

    override fun getContentViewLayout(): Int {
        return R.layout.activity_ai_training
    }

    override fun bindView(savedInstanceState: Bundle?) {

        // Reset per session; updateAiTrainingFinished later sets aiTrainCompleted from whether
        // training timed out.
        ShareData.shareInstance.fromAiTraining = true
        ShareData.shareInstance.aiTrainCompleted= false

        findViewById<ToggleButton>(R.id.switchCameraBtn).setOnCheckedChangeListener(this)
        findViewById<Button>(R.id.backBtn).setOnClickListener(this)
        findViewById<Button>(R.id.backToVideoBtn).setOnClickListener(this)
        findViewById<Button>(R.id.exitPrepareCancelBtn).setOnClickListener(this)
        findViewById<Button>(R.id.exitPrepareConfirmBtn).setOnClickListener(this)
        // A missing config or presentation leaves ref null, and loadGuideImage then returns
        // without changing the image.
        val ref = actionTemplateConfig?.actionPresentation?.guideDefaultResource
        loadGuideImage(ref)
    }


    /**
     * Looks the name up for the given training side in QYResourceManage and has Glide load its url
     * into the guide view; a null name or an unfound resource keeps the current image.
     */
    private fun loadGuideImage(resourceName:String?,trainSide:String = "any"){
        if(resourceName==null){
            return
        }
        val resource = QYResourceManage.getInstance().findResource(resourceName,trainSide)
        Log.d(TAG, "loadGuideImage:${resource?.url}")
        if(resource!=null) {
            Glide.with(this).load(resource.url).into(findViewById<ImageView>(R.id.trainingGuideView));
        }
    }

    override fun createPresenter(): AITrainingPresenter {
        return AITrainingPresenter()
    }


    /**
     * The training manager is built on the first resume and resumed afterwards, and the camera
     * source is reused once it exists. actionTemplateConfig must have been injected, or this throws.
     */
    override fun onResume() {
        super.onResume()
        // Recorded before the manager is assigned, because the last line of onResume needs to know
        // whether this call created it.
        val isNewManager = trainingManager == null
        if (isNewManager) {
            trainingManager = presenter.createTrainingManager(
                this,
                findViewById(R.id.graphicOverlay),
                actionTemplateConfig!!
            )
        }
        // The manager must already exist, since the camera source is built around it.
        if (cameraSource == null) {
            cameraSource = presenter.createCameraSource(
                this,
                findViewById(R.id.graphicOverlay),
                findViewById(R.id.previewView),
                trainingManager!!
            )
        }
        startCameraSource()
        if (isNewManager) trainingManager?.start(false) else trainingManager?.resume()
    }

    /**
     * The camera source is kept, so onResume only restarts the preview.
     */
    override fun onPause() {
        super.onPause()
        findViewById<CameraSourcePreview>(R.id.previewView).stop()
        trainingManager?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG,"onDestroy")
        cameraSource?.release()
        trainingManager?.clean()
    }

    /**
     * Does nothing while cameraSource is null. On IOException it shows a toast, releases the
     * source and clears it.
     */
    private fun startCameraSource() {
        if (cameraSource != null) {
            try {
                findViewById<CameraSourcePreview>(R.id.previewView).start(cameraSource!!, findViewById(R.id.graphicOverlay))
            } catch (e: IOException) {
                Log.e(TAG, "Unable to start camera source", e)
                Toast.makeText(this, "无法启动摄像头", Toast.LENGTH_SHORT).show()
                cameraSource!!.release()
                cameraSource = null
            }
        }
    }


    override fun updateAiTrainingAngle(angle: Int) {
        runOnUiThread {
            findViewById<TextView>(R.id.showTrainingAngleView).text="${angle}°"
        }
    }




    /**
     * Only measureType 1 uses the count; other types ignore it, leaving actualTrainingSeveral
     * unchanged.
     */
    override fun updateAiTrainingCount(count: Int, scoringCriteria: ScoringCriteria?) {
        // measureType 1: quota is a repetition count
        if(actionTemplateConfig?.actionQuota?.measureType==1){
            val max = findViewById<ProgressBar>(R.id.trainingProgressBar).max
            // Scales count against trainingCount to the bar's max, e.g. count 3 of trainingCount
            // 10 with max 100 gives 30; toInt truncates any fraction.
            val progress = (count*1.0f/actionTemplateConfig!!.actionQuota.trainingCount*max).toInt()
            actualTrainingSeveral=count
            runOnUiThread {
                findViewById<ProgressBar>(R.id.trainingProgressBar).progress=progress
                if(scoringCriteria!=null){
                    showScoringCriteria(scoringCriteria)
                }
            }
        }
    }

    override fun updateAiTrainingKeepTime(keepTime: Int,scoringCriteria: ScoringCriteria?) {
        // Clamped at 0, e.g. trainingKeepTime 30 and keepTime 12 leave 18, and 0 once keepTime
        // reaches 30, which hides the keep-time container.
        val remainTimeSecond = (actionTemplateConfig!!.actionQuota.trainingKeepTime - keepTime).coerceAtLeast(0)
        // A percentage for the arc, e.g. 12 of 30 gives 40; only trainingKeepTime is floored at 1,
        // so a zero quota cannot divide by zero here.
        var progress = 100f*keepTime/actionTemplateConfig!!.actionQuota.trainingKeepTime.coerceAtLeast(1)
        // measureType 2: quota is a hold time
        if(actionTemplateConfig?.actionQuota?.measureType==2){
            val max = findViewById<ProgressBar>(R.id.trainingProgressBar).max
            progress = keepTime*1.0f/actionTemplateConfig!!.actionQuota.trainingKeepTime*max
            actualTrainingSeveral=keepTime
            runOnUiThread {
                findViewById<ProgressBar>(R.id.trainingProgressBar).progress=progress.toInt()
                findViewById<TextView>(R.id.showKeepTimeTv).text = keepTime.toString()
                findViewById<ArcProgressBar>(R.id.showKeepTimeProgress).progress=progress
                findViewById<View>(R.id.keepTimeContainer).visibility = if(remainTimeSecond==0) View.INVISIBLE else View.VISIBLE
                if(scoringCriteria!=null){
                    showScoringCriteria(scoringCriteria)
                }
            }

        }else {
            runOnUiThread {
                findViewById<TextView>(R.id.showKeepTimeTv).text = keepTime.toString()
                findViewById<ArcProgressBar>(R.id.showKeepTimeProgress).progress=progress
                findViewById<View>(R.id.keepTimeContainer).visibility = if(remainTimeSecond==0) View.INVISIBLE else View.VISIBLE
            }
        }

    }

    /**
     * Each new step shows its description and its guide image for trainingSideBackup, and hides
     * the hold-time container until a keep-time update with time remaining shows it again.
     */
    override fun updateAiTrainingGuideProcess(guideProcess: ActionProcess) {
        Log.d(TAG,"ActionProcess: ${guideProcess.guideResource}")
        runOnUiThread {
            findViewById<TextView>(R.id.trainingGuidePromptView).text=guideProcess.desc
            loadGuideImage(guideProcess.guideResource,guideProcess.trainingSideBackup)
            findViewById<View>(R.id.keepTimeContainer).visibility = View.INVISIBLE
        }
    }

    override fun updateAiTrainingPrompt(prompt: String) {
        runOnUiThread {
            findViewById<TextView>(R.id.trainingGuidePromptView).text=prompt
        }
    }

    /**
     * A failed preparation shows a toast and closes the screen without any upload; success swaps
     * the preparation image for the training guide.
     */
    override fun updateAiTrainingPrepared(success: Boolean) {
        if(!success){
            runOnUiThread {
                Toast.makeText(this, "您还没有准备好,请准备就绪后再训练", Toast.LENGTH_SHORT).show()
            }
            finish()
            return
        }
        runOnUiThread {
            findViewById<ImageView>(R.id.prepareGuideImageView).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.trainingGuideContainer).visibility = View.VISIBLE
        }
    }


    /**
     * Reuses the exit popup with a no-person title and pauses the manager; cancel resumes it and
     * confirm uploads progress.
     */
    override fun updateAiTrainingWaitHumanTimeout() {
        runOnUiThread {
            findViewById<TextView>(R.id.exitPreparePopTitle).text="未检测到人员,是否退出AI模式?"
            findViewById<RelativeLayout>(R.id.exitPreparePopWindow).visibility = View.VISIBLE
            trainingManager?.pause()
        }

    }

    /**
     * Elapsed whole seconds since startTrainingTime are uploaded. On normal completion the time is
     * raised to at least actionDetail.allTime, e.g. 40 s elapsed with allTime 60 uploads 60, and
     * the count to at least actionDetail.several, or allTime when its measureType is 2. A timeout
     * uploads the raw values and leaves aiTrainCompleted false.
     */
    override fun updateAiTrainingFinished(isTimeout: Boolean) {
        var useTime  = (System.currentTimeMillis()-startTrainingTime)/1000
        if(!isTimeout) {
            useTime = useTime.coerceAtLeast( actionDetail!!.allTime!!.toLong())
            val several = if (actionDetail!!.measureType != 2) actionDetail!!.several else actionDetail!!.allTime?.toInt()
            several?.let { used -> actualTrainingSeveral=used.coerceAtLeast(actualTrainingSeveral) }
        }
        ShareData.shareInstance.aiTrainCompleted = !isTimeout
        presenter.uploadAiTrainingProgress(actionDetail!!.id!!,(startTrainingTime/1000).toInt(),useTime.toInt(),actualTrainingSeveral)
    }

    override fun updateAiTrainingUseTime(trainTime: Int) {
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    /**
     * Closes the screen whether or not the upload succeeded.
     */
    override fun onUploadAiTrainingProgressComplete(success: Boolean) {
        finish()
    }



    /**
     * Adds a new 359x95 dp badge to the training layout, pinned to the parent end with a 30 px
     * margin and centred vertically by its top and bottom constraints. It picks an image by score
     * (10, 8, or the 6 image for any other score) and removes the view when its 800 ms animator
     * ends.
     */
    private fun showScoringCriteria(scoringCriteria: ScoringCriteria){
        val v = ImageView(getContext())
        v.scaleType = ImageView.ScaleType.CENTER_INSIDE
        v.setImageResource(R.mipmap.icon_score_10)
        // The id has to be set before the set is cloned, because every constraint below refers to
        // the view by id.
        v.id = View.generateViewId()
        v.layoutParams = ConstraintLayout.LayoutParams(SizeUtils.dpToPx(359),SizeUtils.dpToPx(95))
        findViewById<ConstraintLayout>(R.id.trainingConstraintLayout).addView(v)
        // Cloning after addView makes the set include the new view, so applyTo keeps the other
        // views' constraints.
        val set = ConstraintSet();
        set.clone(findViewById<ConstraintLayout>(R.id.trainingConstraintLayout));
        set.setMargin(v.id,ConstraintSet.END,30)
        set.connect(v.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(v.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(v.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.applyTo(findViewById<ConstraintLayout>(R.id.trainingConstraintLayout))

        if(scoringCriteria.score==10){
            v.setImageResource(R.mipmap.icon_score_10)
        }else if(scoringCriteria.score==8){
            v.setImageResource(R.mipmap.icon_score_8)
        }else{
            v.setImageResource(R.mipmap.icon_score_6)
        }
        // Shows the score badge briefly, then removes it from the layout
        val animator = ObjectAnimator.ofInt(v, "visibility", *intArrayOf(View.VISIBLE, View.INVISIBLE));
        animator.duration = 800
        // Each badge removes only itself, so scores arriving close together stack separate views
        // that each disappear on their own.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                findViewById<ConstraintLayout>(R.id.trainingConstraintLayout).removeView(v)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
        animator.start()
    }


    /**
     * Ignores isChecked and flips the current facing. With no camera source only the stop takes
     * effect, because startCameraSource then does nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if(cameraSource!=null){
            if (cameraSource!!.cameraFacing == CameraSource.CAMERA_FACING_BACK) {
                cameraSource!!.setFacing(CameraSource.CAMERA_FACING_FRONT);
            } else {
                cameraSource!!.setFacing(CameraSource.CAMERA_FACING_BACK);
            }
        }

        findViewById<CameraSourcePreview>(R.id.previewView).stop();
        startCameraSource();
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Opens the shared exit popup with the video-mode title and pauses the manager until
            // cancel resumes it.
            R.id.backToVideoBtn->{
                findViewById<TextView>(R.id.exitPreparePopTitle).text="进入视频练习模式"
                findViewById<RelativeLayout>(R.id.exitPreparePopWindow).visibility = View.VISIBLE
                trainingManager?.pause()
            }
            R.id.exitPrepareCancelBtn->{
                findViewById<RelativeLayout>(R.id.exitPreparePopWindow).visibility = View.INVISIBLE
                trainingManager?.resume()
            }
            // Uploads raw elapsed time and actualTrainingSeveral without the completion minimums
            // of updateAiTrainingFinished and leaves aiTrainCompleted unchanged; the upload
            // callback then finishes the screen.
            R.id.exitPrepareConfirmBtn->{
                findViewById<RelativeLayout>(R.id.exitPreparePopWindow).visibility = View.INVISIBLE
                val useTime  = (System.currentTimeMillis()-startTrainingTime)/1000
                presenter.uploadAiTrainingProgress(actionDetail!!.id!!,(startTrainingTime/1000).toInt(),useTime.toInt(),actualTrainingSeveral)
            }
            R.id.backBtn->{
                onBackPressed()
            }
        }

    }


    /**
     * Back only shows the exit popup with whatever title it last had and does not pause the
     * manager; the screen closes only after an upload completes or preparation fails.
     */
    override fun onBackPressed() {
        findViewById<RelativeLayout>(R.id.exitPreparePopWindow).visibility = View.VISIBLE
    }

     companion object {
        const val ROUTE_PATH = "/aitrain/AITrainingVerticalActivity"
    }


}
