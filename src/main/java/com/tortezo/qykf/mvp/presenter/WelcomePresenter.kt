/*
 * Holds a welcome view reference and drops it in onDestroy; it makes no requests.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.mvp.contract.BaseContract

class WelcomePresenter(view: BaseContract.WelcomeView) : BaseContract.WelcomePresenter {

    private var mView: BaseContract.WelcomeView? = view

    override fun onDestroy() {
        mView = null
    }
}
