/*
 * Shows an action's name, duration and needed equipment, then prepares its AI training resources
 * before opening the training screen. Once runtime permissions are granted, the presenter
 * downloads the action's AI JSON config, and a valid config fills the posture label and starts the
 * video download, whose progress drives the progress bar. When the video is ready and the action
 * is an AI tutorial with an http config URL, the bar animates to full and the training activity
 * opens with the cached video path, config and action. Presenter callbacks may arrive off the main
 * thread, so UI updates go through runOnUiThread.
 */
package com.tortezo.qykf.model.aitrainprepare

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.tortezo.aitrain.ai.bean.ActionTemplateConfig
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.PackageAction
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.model.aitrain.AITrainingPreloadContract
import java.util.Locale
import kotlin.math.max

class AITrainingPreloadActivity :
        BaseKtMvpActivity<AITrainingPreloadContract.View, AITrainingPreloadPresenter>(),
        AITrainingPreloadContract.View, View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/aitrainprepare/AITrainingPrepareActivity"
        const val ACTION_AI_CONFIG_BEAN = "actionTemplateConfig"
        const val ACTION_CACHE_VIDEO_PATH = "fileLocalPath"
    }

    // Injected from the "packageAction" intent extra by the ARouter syringe
    @JvmField
    var actionDetail: PackageAction? = null

    /**
     * Captured when the activity is constructed; gotoAiTrainingActivity uses it to keep the page
     * on screen for about 1.5 seconds in total.
     */
    private val startEnterPageTimestamp = System.currentTimeMillis()
    private var fileLocalPath: String? = null
    private var actionTemplateConfig: ActionTemplateConfig? = null
    /**
     * Shared by onResume and onRequestPermissionsResult so the config download starts at most
     * once, whichever of them first sees permissions granted.
     */
    private var aiConfigRequested = false

    override fun getContentViewLayout(): Int = R.layout.activity_train_resource_preload

    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.btnBack).setOnClickListener(this)
        findViewById<TextView>(R.id.actionNameTv).text = actionDetail?.name
        findViewById<TextView>(R.id.actionNameTv).text = actionDetail?.name
        // allTime is formatted as seconds: 45 shows 45秒, exactly 60 shows 1分钟, and 125 shows 2分5秒
        // (125 / 60 = 2, 125 % 60 = 5); a null allTime leaves the text unchanged.
        actionDetail?.allTime?.toInt()?.apply {
            when {
                this < 60 -> {
                    findViewById<TextView>(R.id.actionTimeTv).text = "${this}秒"
                }
                this == 60 -> {
                    findViewById<TextView>(R.id.actionTimeTv).text = "1分钟"
                }
                else -> {
                    findViewById<TextView>(R.id.actionTimeTv).text = "${this / 60}分${this % 60}秒"
                }
            }
        }
        // An empty list joins to an empty string and shows the placeholder 无; a null list leaves
        // the text unchanged.
        actionDetail?.readyArticles?.joinToString("\n")?.apply {
            findViewById<TextView>(R.id.actionAssistiveDeviceTv).text = if (this.isNotEmpty()) this else "无"
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, but the config download starts only once per page.
        if (QYRequestPermissionsUtil.allPermissionsGranted(this)) {
            actionDetail?.aiJson?.takeIf { !aiConfigRequested }?.let {
                aiConfigRequested = true
                presenter.loadActionAiConfig(it)
            }
        } else {
            // The result comes back through onRequestPermissionsResult, which retries starting the
            // download.
            QYRequestPermissionsUtil.requestRuntimePermissions(this)
        }
    }

    override fun createPresenter(): AITrainingPreloadPresenter {
        return AITrainingPreloadPresenter()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (QYRequestPermissionsUtil.allPermissionsGranted(this)) {
            actionDetail?.aiJson?.takeIf { !aiConfigRequested }?.let {
                aiConfigRequested = true
                presenter.loadActionAiConfig(it)
            }
        } else {
            Toast.makeText(this, "请在设置中允许使用相机等权限", Toast.LENGTH_SHORT).show()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * step4：关闭资源加载页面跳转AI训练页面
     */
    private fun gotoAiTrainingActivity() {
        // Fills whatever is left of 1500 ms since entering the page, but never less than 100 ms:
        // entering 400 ms ago gives 1100 ms, and entering 2000 ms ago gives max(100, -500) = 100
        // ms.
        val duration = max(100L, 1500 - (System.currentTimeMillis() - startEnterPageTimestamp))
        val progressAnimation = ObjectAnimator.ofInt(findViewById<ProgressBar>(R.id.actionResourceLoadPg),
                "progress",
                findViewById<ProgressBar>(R.id.actionResourceLoadPg).progress,
                findViewById<ProgressBar>(R.id.actionResourceLoadPg).max)
        progressAnimation.duration = duration
        progressAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}

            // Navigation waits for the animation to finish; actionTemplateConfig was stored by
            // loadAiConfigComplete before the video download began.
            override fun onAnimationEnd(animator: Animator) {
                RouterHelper.openAiTrainingActivity(this@AITrainingPreloadActivity,
                        fileLocalPath, actionTemplateConfig!!, actionDetail)
                finish()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}
        })
        progressAnimation.start()
    }

    override fun loadAiConfigComplete(actionTemplateConfig: ActionTemplateConfig?) {
        // Stored before validation, so an invalid config is kept, but the flow stops below without
        // loading the video.
        this.actionTemplateConfig = actionTemplateConfig
        runOnUiThread {
            if (!ActionTemplateConfig.isValidActionConfig(actionTemplateConfig)) {
                findViewById<TextView>(R.id.actionResourceLoadTv).text = "AI配置文件错误"
                return@runOnUiThread
            }

            findViewById<TextView>(R.id.actionPostureTv).text = when (actionTemplateConfig?.actionQuota?.postureType) {
                "PROSTRATE" -> {
                    "俯卧位"
                }
                "SUPINE" -> {
                    "仰卧位"
                }
                "SIT_SUPINE" -> {
                    "坐卧位"
                }
                "SIT" -> {
                    "坐位"
                }
                "STAND" -> {
                    "站立"
                }
                else -> "--"
            }
            // actionDetail is non-null here because the config load starts only from its aiJson; a
            // null videoId stops the flow after the posture is shown.
            actionDetail!!.videoId?.let {
                presenter.loadActionVideoResource(it, true)
            }
        }
    }

    override fun showActionResourceProgress(progress: Float) {
        runOnUiThread {
            // progress is handled as a fraction: 0.42 becomes 42 and reads as 42%; the percent
            // sign is passed as an argument so the format string needs no escaping.
            val curProgress = (progress * 100).toInt()
            val curMsg = String.format(Locale.CHINA, "加载资源进度 %d%s", curProgress, "%")
            findViewById<ProgressBar>(R.id.actionResourceLoadPg).progress = curProgress
            findViewById<TextView>(R.id.actionResourceLoadTv).text = curMsg
        }
    }

    override fun showActionPrepareResourceErr(errMsg: String?) {
        runOnUiThread {
            findViewById<TextView>(R.id.actionResourceLoadTv).text = errMsg
        }
    }

    override fun showActionPrepareResourceSuccess(path: String) {
        fileLocalPath = path
        val isAiTutorial = actionDetail?.isAiTutorial ?: false
        // Only an AI tutorial whose config URL starts with http goes on to training; otherwise the
        // loaded video path stays in fileLocalPath and a no-config message is shown.
        val isValidJsonUrl = actionDetail?.aiJson?.startsWith("http") ?: false
        if (isAiTutorial && isValidJsonUrl) {
            gotoAiTrainingActivity()
        } else {
            runOnUiThread { findViewById<TextView>(R.id.actionResourceLoadTv).text = "暂无AI配置文件" }
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                finish()
            }
        }
    }
}
