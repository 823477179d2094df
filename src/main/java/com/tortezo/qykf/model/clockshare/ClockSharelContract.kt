/*
 * Pairs the clock-share screen with its presenter, where each of the presenter's three request
 * methods answers through one view callback: punch card to showSharePoster, opinion to
 * showCommitSuccess, and cache lookup to showCacheOpinion.
 */
package com.tortezo.qykf.model.clockshare

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.CacheOptionBean
import com.tortezo.qykf.common.response.TodayTrainBean

interface ClockSharelContract {
    interface View : IViewKt {

        fun showSharePoster(bean: TodayTrainBean)

        fun showCommitSuccess()

        fun showCacheOpinion(cacheOption: CacheOptionBean)
    }

    interface Presenter : IPresenter {

        fun patientPunchService()

        fun patientOpinionService(opinion: String)

        fun findCacheOpinionService()
    }
}
