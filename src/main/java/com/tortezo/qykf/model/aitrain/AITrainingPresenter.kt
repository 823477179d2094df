/*
 * Runs a live AI training session. A camera source is built with a pose detector processor that
 * holds the training manager, and the manager calls back into this presenter as its listener.
 * Guide events from the manager are sorted by event and value type and forwarded to the view when
 * one is attached. Progress uploads go to the server, and the view is told whether they succeeded.
 * A camera source needs an existing training manager, so callers create the manager first.
 */
package com.tortezo.qykf.model.aitrain

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import com.annimon.stream.Optional
import com.tortezo.aitrain.ai.bean.ActionProcess
import com.tortezo.aitrain.ai.bean.ActionTemplateConfig
import com.tortezo.aitrain.ai.bean.ScoringCriteria
import com.tortezo.aitrain.ai.interfaces.QYPoseProcessorListener
import com.tortezo.aitrain.ai.mlkit.CameraSource
import com.tortezo.aitrain.ai.mlkit.CameraSourcePreview
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay
import com.tortezo.aitrain.ai.processor.QYAITrainingManager
import com.tortezo.aitrain.ai.processor.QYGuideProcessEvent
import com.tortezo.aitrain.ai.processor.QYPoseDetectorProcessor
import com.tortezo.aitrain.utils.PreferenceUtils
import com.tortezo.qykf.App
import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import com.tortezo.qykf.data.reponse.BaseResponse

class AITrainingPresenter : BaseKtPresenter<AITrainingContract.View>(),
    AITrainingContract.Presenter, QYPoseProcessorListener {
    private val context: App by lazy { App.getApp()!! }
    private val apis: Apis by lazy { ApiHelper.getApis() }

    /**
     * Looks up the view again on every read and gives null once view() returns an empty Optional,
     * so each view?. call below is skipped when no view is attached.
     */
    private val view: AITrainingContract.View?
        get() {
            val optional: Optional<AITrainingContract.View> = view()
            return if (optional.isPresent) optional.get() else null
        }

    fun createCameraSource(
        context: Activity,
        graphicOverlay: GraphicOverlay,
        previewView: CameraSourcePreview,
        trainingManager: QYAITrainingManager,
    ): CameraSource? {
        // Any RuntimeException while building the source or its processor is shown as a short
        // toast, and null is returned, so callers must handle a missing camera source.
        try {
            val source = CameraSource(context, graphicOverlay)
            source.setFacing(1)
            val options = PreferenceUtils.getPoseDetectorOptionsForLivePreview(context)
            // The processor is built with the same training manager that the caller passed in,
            // which ties this camera source to that session's manager.
            source.setMachineLearningFrameProcessor(
                QYPoseDetectorProcessor(context, options, false, true, trainingManager)
            )
            return source
        } catch (e: RuntimeException) {
            Toast.makeText(context, "打开相机失败", Toast.LENGTH_SHORT).show()
        }
        return null
    }

    fun createTrainingManager(
        context: Activity,
        graphicOverlay: GraphicOverlay,
        actionTemplateConfig: ActionTemplateConfig
    ): QYAITrainingManager {
        // Passing this presenter as the listener sends the manager's callbacks, such as
        // handleProcessorEvent, back to this class.
        return QYAITrainingManager(
            context,
            graphicOverlay,
            actionTemplateConfig, this
        )
    }

    override fun uploadAiTrainingProgress(
        id: String,
        actualStartTime: Int,
        trainingTime: Int,
        actualSeveral: Int
    ) {
        // The four fields are packed into a JSON object, and its string form becomes the single
        // paramBodyJsonStr entry of the base params for this service name.
        val params = getBaseParams("patient_reh_action_add_progress_for_ai_service")
        val jsonObject = getJsonObject()
        jsonObject.put("id", id)
        jsonObject.put("actualStartTime", actualStartTime)
        jsonObject.put("trainingTime", trainingTime)
        jsonObject.put("actualSeveral", actualSeveral)
        params.put("paramBodyJsonStr", jsonObject.toString())
        val requestBody = getRequestBody(params)
        // The call is bound to the lifecycle and delivered on the main thread. On success or
        // failure, the view hides its loading state and gets true or false, and the response body
        // is ignored.
        apis.patientAddAiTrainingProgress(requestBody)
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(
                ErrorSubscriber.toast({ result: BaseResponse<Any?>? ->
                    view {
                        it.hideLoading()
                        it.onUploadAiTrainingProgressComplete(true)
                    }
                }, { t: Throwable? ->
                    view {
                        it.hideLoading()
                        it.onUploadAiTrainingProgressComplete(false)
                    }
                })
            )
    }

    /**
     * A null event, or a value of an unexpected type, matches no action and is dropped silently.
     */
    override fun handleProcessorEvent(event: QYGuideProcessEvent?, value: Any?) {
        when (event) {
            QYGuideProcessEvent.UPDATE_USE_TIME -> if (value is Int) {
                view?.updateAiTrainingUseTime(value)
            }

            QYGuideProcessEvent.UPDATE_PROMPT -> if (value is String) {
                view?.updateAiTrainingPrompt(value)
            }

            // Only the value 1 means prepared, so 0 and 2 both report false.
            QYGuideProcessEvent.TRAINING_PREPARED -> if (value is Int) {
                if (value == 1) {
                    view?.updateAiTrainingPrepared(true)
                } else {
                    view?.updateAiTrainingPrepared(false)
                }
            }

            QYGuideProcessEvent.UPDATE_ANGLE -> if (value is Int) {
                view?.updateAiTrainingAngle(value)
            }

            // A plain Int updates only the count. A Bundle also carries the best ScoringCriteria,
            // which may be null, and getInt gives 0 if the count key is missing.
            QYGuideProcessEvent.UPDATE_COUNT -> if (value is Int) {
                view?.updateAiTrainingCount(value)
            } else if (value is Bundle) {
                val count = value.getInt("ACTION_AI_TRAINING_COUNT")
                val criteria = value.getSerializable("TRAINING_BEST_SCORING_CRITERIA") as ScoringCriteria?
                view?.updateAiTrainingCount(count, criteria)
            }

            // This case mirrors UPDATE_COUNT: an Int updates only the keep time, while a Bundle
            // adds the optional best criteria.
            QYGuideProcessEvent.UPDATE_KEEP_TIME -> if (value is Int) {
                view?.updateAiTrainingKeepTime(value)
            } else if (value is Bundle) {
                val time = value.getInt("ACTION_AI_TRAINING_KEEP_TIME")
                val criteria = value.getSerializable("TRAINING_BEST_SCORING_CRITERIA") as ScoringCriteria?
                view?.updateAiTrainingKeepTime(time, criteria)
            }

            QYGuideProcessEvent.UPDATE_PROCESS -> if (value is ActionProcess) {
                view?.updateAiTrainingGuideProcess(value)
            }

            // Both ending events share one view call. The flag is true only for a timeout, so a
            // normal finish passes false.
            QYGuideProcessEvent.TRAINING_OVER, QYGuideProcessEvent.TRAINING_TIMEOUT -> {
                view?.updateAiTrainingFinished(event == QYGuideProcessEvent.TRAINING_TIMEOUT)
            }

            QYGuideProcessEvent.TRAINING_NO_DETECT_POSE -> {
                view?.updateAiTrainingWaitHumanTimeout()
            }

            else -> {}
        }
    }
}
