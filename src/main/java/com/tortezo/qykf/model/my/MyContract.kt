/*
 * Pairs a View interface of show callbacks with a Presenter interface of request methods for the
 * "my" screen's training, scale and history data. Each show method takes one response bean type.
 * Both interfaces extend the shared base interfaces.
 */
package com.tortezo.qykf.model.my

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ExaminationCompleteBean
import com.tortezo.qykf.common.response.HistoryChartBean
import com.tortezo.qykf.common.response.PatientProgressBean
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean
import com.tortezo.qykf.common.response.ScaleListBean
import com.tortezo.qykf.common.response.TodayTrainBean

interface MyContract {

    interface View : IViewKt{

        /**
         * This is the only show method that takes a nullable bean, so implementations must handle
         * null.
         */
        fun showTodayTrain(todayTrainBean: TodayTrainBean?)

        fun showScaleList(scaleListBean: ScaleListBean)

        fun showPatientHistoryList(historyBean: ScaleListBean)

        fun showHistoryProgress(patientProgressBean: PatientProgressBean)

        fun showHistoryChart(historyChartBean: HistoryChartBean)

        /**
         * The index is passed along with the bean, just as patientCollectionStatisticAfterAction
         * takes one with its collectionId.
         */
        fun showExaminationComplete(examinationCompleteBean: ExaminationCompleteBean, index: Int)

        fun showPatientProgress(subpackageServiceBean: PatientSubpackageServiceBean)

    }

    interface Presenter : IPresenter{

        fun patientTodayService()

        fun patientFindFinishList()

        fun patientHistoryService()

        fun patientTrainHistory()

        fun patientCollectionHistory()

        fun patientCollectionStatisticAfterAction(
            collectionId: String,
            index: Int
        )

    }
}
