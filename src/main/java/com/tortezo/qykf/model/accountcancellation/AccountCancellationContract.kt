/*
 * Binds the cancellation screen to its presenter: each Presenter request, once it succeeds,
 * reports back through its matching View callback, so findListConfig leads to showSysConfig and
 * sendCode leads to showSendSuccess.
 */
package com.tortezo.qykf.model.accountcancellation

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ClauseFindBean
import com.tortezo.qykf.common.response.SysConfigBean

/**
 * 注销账户 契约类
 */
interface AccountCancellationContract {
    interface View : IViewKt {
        fun showSysConfig(sysConfig: SysConfigBean)
        fun showClauseFind(clauseFindBean: ClauseFindBean)
        fun showSendSuccess()
        fun accountCancellationSuccess()
    }

    interface Presenter : IPresenter {
        fun findListConfig()
        fun clauseFind(protocol:String)
        fun sendCode(mobile:String)
        /**
         * All five arguments go into the request unchanged; here apiType is chosen by the caller,
         * while sendCode fixes its own value.
         */
        fun accountCancellation(mobile:String,apiType:String,code:String,reason:String,description:String)
    }
}
