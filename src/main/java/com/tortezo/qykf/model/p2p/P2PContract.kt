/*
 * Declares empty view and presenter contracts for the P2P screen, adding nothing beyond their base
 * interfaces.
 */
package com.tortezo.qykf.model.p2p

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt

interface P2PContract {
    interface View: IViewKt {

    }
    interface Presenter : IPresenter {

    }
}
