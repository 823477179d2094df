/*
 * Pairs the login screen's view and presenter: the view calls the four Presenter requests and
 * receives results through the three View callbacks, which the activity implements.
 */
package com.tortezo.qykf.model.login

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ClauseFindBean
import com.tortezo.qykf.common.response.WxLoginInfo

interface LoginContract {
    interface View : IViewKt {
        fun sendSuccess()
        fun showLoginInfo(loginInfo: WxLoginInfo)
        fun showClauseFind(clauseFindBean: ClauseFindBean)
    }

    interface Presenter : IPresenter {
        fun sendCode(mobile: String, appName: String)
        fun login(mobile: String, code: String)
        fun wxLogin(code: String)
        fun clauseFind()
    }

}
