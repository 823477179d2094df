/*
 * Implements the scale contract: scaleDetail fetches a scale by config id, and patientAddService
 * posts a single answer. Both wrap a service name and a JSON body string in base params. They send
 * these through the lazily created Apis, bound to the lifecycle and delivered on the main thread.
 * scaleDetail shows a loading indicator first. Both methods hide the indicator on success and on
 * failure.
 */
package com.tortezo.qykf.model.activityestimate

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.CollectionBean
import com.tortezo.qykf.common.response.ScaleAnswerBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis

import org.json.JSONArray
import org.json.JSONObject

class ActivityEstimatePresenter : BaseKtPresenter<ActivityEstimateContract.View>(), ActivityEstimateContract.Presenter {
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }
    /**
     * The reply's paramBody is cast to ScaleAnswerBean and shown before the indicator is hidden.
     */
    override fun scaleDetail(configId: String) {
        view {
            it.showLoading("加载中", true)
        }
        val params = getBaseParams("patient_find_qa_info_service")
        val json = getJsonObject()
        json.put("configId", configId)
        params.put("paramBodyJsonStr", json.toString())
        apis.scaleDetail(getRequestBody(params))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast({ response ->
                view {
                    it.showScaleDetail(response.paramBody as ScaleAnswerBean)
                    it.hideLoading()
                }
            }, {
                view {
                    it.hideLoading()
                }
            }))
    }

    override fun patientAddService(
        sort : Int,
        id : String,
        answers: CollectionBean?,
        configId: String,
        questionType: String,
        questionId : String,
        questionContent : String,
        isLast : Boolean,
        name: String,
    ) {
        // answers becomes an array holding one object. That object's answerContent is itself a
        // JSON array of typed value entries, serialised to a string. With both values set, the
        // inner array holds the unaffected entry first and the affected entry second.
        val answerContents = JSONArray()
        val answerContent = JSONObject()
        val answerContentArr = JSONArray()
        val aff = JSONObject()
        // If answers is null, this value is null, and JSONObject.put with a null value removes the
        // key, so the entry keeps only its type.
        aff.put("value", answers?.affectedDescriptionValue)
        aff.put("type", "affected")
        // The unaffected entry is added only when it has text. A null answers object or an empty
        // string skips it, leaving just the affected entry.
        if (!answers?.unaffectedDescriptionValue.isNullOrEmpty()){
            val unAff = JSONObject()
            unAff.put("value", answers?.unaffectedDescriptionValue)
            unAff.put("type", "unaffected")
            answerContentArr.put(unAff)
        }
        answerContentArr.put(aff)
        answerContent.put("questionId", id)
        // Stored as a string rather than a nested array, so the server receives serialised JSON
        // inside this field.
        answerContent.put("answerContent", answerContentArr.toString())
        answerContents.put(answerContent)

        val params = getBaseParams("patient_add_qa_service")
        val json = getJsonObject()
        json.put("sort", sort)
        json.put("answers", answerContents)
        json.put("configId", configId)
        json.put("questionType", questionType)
        json.put("questionId", questionId)
        json.put("id", questionId)
        json.put("questionContent", questionContent)
        json.put("isLast", isLast)
        json.put("name", name)
        params.put("paramBodyJsonStr", json.toString())
        apis.patientAddService(getRequestBody(params))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast({
                // The response body is not read here; the view only learns the isLast value it
                // already supplied.
                view {
                    it.commitSuccess(isLast)
                    it.hideLoading()
                }
            }, {
                view {
                    it.hideLoading()
                }
            }))

    }
}
