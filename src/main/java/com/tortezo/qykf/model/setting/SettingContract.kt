/*
 * Defines the settings page contract: the presenter fetches the privacy clause, and the view
 * receives it.
 */
package com.tortezo.qykf.model.setting

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ClauseFindBean

/**
 * @Description: 设置
 */
interface SettingContract {


    interface View : IViewKt {

        fun showClauseFind(clauseFindBean: ClauseFindBean)
    }

    interface Presenter : IPresenter {

        fun clauseFind()
    }
}
