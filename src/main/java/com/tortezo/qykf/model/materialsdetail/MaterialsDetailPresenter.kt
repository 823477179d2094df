/*
 * Loads one material's detail and hands it to the view. It shows a loading dialog, builds base
 * params for the named action with the id nested as a JSON string, and posts them. The call is
 * bound to the lifecycle and sent through the app's scheduler. Success passes the response body to
 * showMaterialDetail, and failure only hides loading.
 */
package com.tortezo.qykf.model.materialsdetail

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.MaterialsDetailBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import com.tortezo.qykf.data.reponse.BaseResponse

class MaterialsDetailPresenter : BaseKtPresenter<MaterialsDetailContract.View>(), MaterialsDetailContract.Presenter {
    /**
     * Created on first use, so the API object is fetched only when a request is made.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun materialsDetails(id: String) {
        view { showLoading("加载中", true) }
        // The id goes into a body JSON object, which is serialized into the paramBodyJsonStr
        // string field of the outer params.
        val paramsJsonObj = getBaseParams("patient_reh_materials_find_details").apply {
            val paramBodyJson = jsonObject
            paramBodyJson.put(MaterialsDetailActivity.ID, id)
            put("paramBodyJsonStr", paramBodyJson.toString())
        }

        apis.materialsDetails(getRequestBody(paramsJsonObj))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(
                ErrorSubscriber.toast(
                { baseResponse: BaseResponse<MaterialsDetailBean> ->
                    view {
                        baseResponse.apply {
                            // showMaterialDetail runs before hideLoading, so the list is filled
                            // while the dialog is still up.
                            showMaterialDetail(paramBody as MaterialsDetailBean)
                            hideLoading()
                        }

                    }
                }, {
                    view {
                        hideLoading()

                    }
                })
            )
    }


}
