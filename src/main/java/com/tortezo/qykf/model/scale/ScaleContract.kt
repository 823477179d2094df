/*
 * Pairs the scale screens with their presenter: the data that patientListService loads reaches the
 * view through showScaleList, and startScaleResult opens the result of one scale.
 */
package com.tortezo.qykf.model.scale

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ScaleBean
import com.tortezo.qykf.common.response.ScaleListBean

interface ScaleContract {

    interface View : IViewKt {

        fun showScaleList(scaleListBean: ScaleListBean)

        fun startScaleResult(scaleBean: ScaleBean)
    }

    interface Presenter : IPresenter {

        fun patientListService()

    }
}
