/*
 * Presenter for the P2P screen; it only holds an Apis instance, which is fetched from ApiHelper on
 * first access.
 */
package com.tortezo.qykf.model.p2p

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis

class P2PPresenter : BaseKtPresenter<P2PContract.View>(), P2PContract.Presenter {
    private val apis: Apis by lazy { ApiHelper.getApis() }
}
