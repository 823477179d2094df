/*
 * Pairs the share screen with its loader: the presenter fetches today's check-in data and hands it
 * to the view through showShareDoctor.
 */
package com.tortezo.qykf.model.sharedoctor

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.TodayTrainBean

/**
 * 该类主要作用：分享给医生契约类
 */
interface ShareDoctorContract{
    interface View: IViewKt {
        /**
         * 分享给医生
         */
        fun showShareDoctor(bean: TodayTrainBean)
    }
    interface Presenter: IPresenter {
        /**
         * 今日打卡训练分享给医生（康复师）
         */
        fun patientTodayShareDoctor()

    }
}
