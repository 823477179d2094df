/*
 * View and presenter pair for this screen: the presenter's patientCaseService loads the data and
 * hands it back through the view's showUserInfo.
 */
package com.tortezo.qykf.model.userinfo

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.UserInfoBean

interface UserInfoContract {

     interface View : IViewKt {
        fun showUserInfo(userInfoBean: UserInfoBean)
    }

    interface Presenter : IPresenter {

        fun patientCaseService()

    }

}
