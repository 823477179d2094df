/*
 * Runs the two network calls behind the pain-about screen. Each call first shows a loading
 * indicator and builds its request from getBaseParams with a service name. Both the success and
 * the error callback hide the indicator. Loading passes the response list to the view; submitting
 * wraps the answers and, on success, tells the view to finish.
 */
package com.tortezo.qykf.model.painabout

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis

import io.reactivex.functions.Consumer

import org.json.JSONArray
import org.json.JSONException

class PaintAboutPresenter : BaseKtPresenter<PainAboutContract.View>(), PainAboutContract.Presenter {

    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }

    override fun patientFindTrainCollection() {
        view {
            showLoading("加载中", true)
        }

        val netStr = getBaseParams("patient_find_train_res_collection_service")

        apis.patientFindTrainCollection(getRequestBody(netStr))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(
                ErrorSubscriber.toast(
                    Consumer { response ->
                        view {
                            // When the response carries no list the view is left unchanged, but
                            // loading is still hidden below.
                            response.paramBody?.list?.let {
                                showPainAboutList(it)
                            }
                            hideLoading()
                        }

                    },
                    Consumer {
                        view { hideLoading() }
                    }
                )
            )
    }

    @Throws(JSONException::class)
    override fun patientTrainCollectionService(collections: JSONArray) {
        view {
            showLoading("加载中", true)
        }

        val netStr = getBaseParams("patient_train_res_collection_service")

        // The answers are nested as {"collections": [...]}, and that object is sent as a string in
        // paramBodyJsonStr, not as a nested JSON object.
        val contentJson = getJsonObject()
        contentJson.put("collections", collections)

        netStr.put("paramBodyJsonStr", contentJson.toString())



        apis.patientTrainCollectionService(getRequestBody(netStr))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(
                ErrorSubscriber.toast(
                    Consumer {
                        view {
                            hideLoading()
                            // Loading is hidden before commitSuccess, which closes the screen.
                            commitSuccess()
                        }
                    },
                    Consumer {
                        view { hideLoading() }
                    }
                )
            )

    }

}
