/*
 * Loads a scale's question details and submits answers to one question, passing results to the
 * bound view. Each method takes the params from getBaseParams for a named service, serializes its
 * own JSON body into the "paramBodyJsonStr" entry, and posts it through the shared apis instance.
 * Each stream is bound to the presenter lifecycle and moved onto the main thread by
 * PaiRxScheduler.netToMain(), then subscribed through ErrorSubscriber.toast. In both methods the
 * success and failure consumers call hideLoading.
 */
package com.tortezo.qykf.model.scaledetail

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.Answer
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import io.reactivex.functions.Consumer
import org.json.JSONArray
import org.json.JSONObject

/**
 * 量表详情 Presenter
 */
class ScaleDetailPresenter : BaseKtPresenter<ScaleDetailContract.View>(), ScaleDetailContract.Presenter {

    /**
     * Resolved on the first request and reused for every later call.
     */
    private val apis by lazy { ApiHelper.getApis() }

    override fun scaleDetail(configId: String) {
        view { showLoading("加载中", true) }
        val params = getBaseParams("patient_find_qa_info_service")
        val jsonObject = getJsonObject()
        jsonObject.put("configId", configId)
        // The body goes as one JSON string inside params, not as nested map entries.
        params["paramBodyJsonStr"] = jsonObject.toString()
        apis.scaleDetail(getRequestBody(params))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(
                ErrorSubscriber.toast(
                    Consumer { response ->
                        view {
                            // The view receives paramBody before the loading indicator is hidden.
                            showScaleDetail(response.paramBody)
                            hideLoading()
                        }
                    },
                    Consumer {
                        // The failure consumer only hides the loading indicator; the view state is
                        // otherwise left unchanged.
                        view {
                            hideLoading()
                        }
                    }
                ))
    }

    /**
     * Each answer becomes one JSON object in the "answers" array. The remaining arguments describe
     * the question being answered.
     */
    override fun patientAddService(sort: Int, answers: List<Answer?>?, configId: String, questionType: String, questionId: String, questionContent: String, isLast: Boolean) {
        val jsonArray = JSONArray()
        // A null answers list gives an empty array. A null element still appends an object, but
        // org.json's put drops null values, so that object is {}.
        answers?.forEach {
            val jsonObject: JSONObject = getJsonObject()
            jsonObject.put("questionId", it?.questionId)
            jsonObject.put("sort", it?.sort)
            jsonObject.put("questionContent", it?.questionContent)
            jsonObject.put("answerId", it?.answerId)
            jsonObject.put("score", it?.score)
            // A non-empty description wins over answerContent. For example, description "abc" with
            // answerContent "B" sends "abc", while description "" sends "B".
            jsonObject.put("answerContent", if (it?.description.isNullOrEmpty()) it?.answerContent else it?.description)
            jsonArray.put(jsonObject)
        }

        val params = getBaseParams("patient_add_qa_service")
        val jsonObject = getJsonObject()
        jsonObject.put("sort", sort)
        jsonObject.put("answers", jsonArray)
        jsonObject.put("configId", configId)
        jsonObject.put("questionType", questionType)
        jsonObject.put("questionId", questionId)
        jsonObject.put("questionContent", questionContent)
        jsonObject.put("isLast", isLast)
        params["paramBodyJsonStr"] = jsonObject.toString()
        apis.patientAddService(getRequestBody(params))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(
                ErrorSubscriber.toast(
                    Consumer {
                        view {
                            // isLast is passed back unchanged, so the view knows whether the final
                            // question was the one submitted.
                            commitSuccess(isLast)
                            hideLoading()
                        }
                    },
                    Consumer {
                        view {
                            hideLoading()
                        }
                    }
                ))
    }
}
