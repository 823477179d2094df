/*
 * Declares the empty view and presenter contracts for the electron screen.
 */
package com.tortezo.qykf.model.electron

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt

interface ElectronContract {

    interface View :IViewKt {

    }

    interface Presenter :IPresenter {

    }
}
