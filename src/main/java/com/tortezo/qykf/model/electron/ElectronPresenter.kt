/*
 * Presenter for the electron contract; it gets its Apis instance from ApiHelper lazily, on first
 * use.
 */
package com.tortezo.qykf.model.electron

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis

class ElectronPresenter : BaseKtPresenter<ElectronContract.View>(), ElectronContract.Presenter {

    private val apis:Apis by lazy {
        ApiHelper.getApis()
    }

}
