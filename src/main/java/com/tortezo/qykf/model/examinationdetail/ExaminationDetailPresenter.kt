/*
 * Loads an examination's collection details and posts the patient's answers over the network,
 * reporting back to the view. Each call shows a loading dialog, builds base params for a named
 * service, puts its fields into a JSON body and serialises it into paramBodyJsonStr, then sends it
 * through Apis. Responses are bound to the lifecycle, delivered on the main thread and passed
 * through ErrorSubscriber.toast. Both the success path and the error path hide the loading dialog.
 */
package com.tortezo.qykf.model.examinationdetail

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ExaminationDetailBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import org.json.JSONArray
import org.json.JSONException

class ExaminationDetailPresenter : BaseKtPresenter<ExaminationDetailContract.View>(),
    ExaminationDetailContract.Presenter {

    /**
     * Created on first use, so ApiHelper is consulted only when a request is actually made.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun findPatientCollectionDetails(collectionTemplateId: String, itemType: Int) {
        view { showLoading("加载中", true) }
        val params = getBaseParams("find_patient_collection_delails_service")
        val paramBody = jsonObject
        paramBody?.put("collectionTemplateId", collectionTemplateId)
        paramBody?.put("collectionType", itemType)
        // The body travels as a JSON string inside the outer params map, not as a nested object.
        params["paramBodyJsonStr"] = paramBody.toString()
        apis.findPatientCollectionDetail(getRequestBody(params))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(
                ErrorSubscriber.toast(
                    { response ->
                        view {
                            // Casts paramBody, so a response body of any other type throws
                            // ClassCastException here.
                            showExaminationDetail(response.paramBody as ExaminationDetailBean)
                            hideLoading()
                        }
                    },{
                        view{hideLoading()}
                    }
                )
            )
    }

    @Throws(JSONException::class)
    override fun patientCollectionResultAdd(
        collectionConfigId: String,
        itemType: String,
        collectionResult: JSONArray
    ) {
        view { showLoading("加载中", true) }
        val params = getBaseParams("patient_collection_result_add")
        val paramBody = jsonObject
        paramBody?.put("collectionConfigId", collectionConfigId)
        paramBody?.put("itemType", itemType)
        // The JSONArray is stored as a nested array inside the body, unlike the outer string
        // field.
        paramBody?.put("collectionResult", collectionResult)
        params["paramBodyJsonStr"] = paramBody.toString()
        apis.patientCollectionResultAdd(getRequestBody(params))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(
                ErrorSubscriber.toast(
                    {
                        view {
                            examinationComplete()
                            hideLoading()
                        }
                    },{
                        view{hideLoading()}
                    }
                )
            )
    }

}
