/*
 * Pairs the report view and presenter: findListConfig loads reason configs and delivers them
 * through showSysConfig.
 */
package com.tortezo.qykf.model.report

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.SysConfigBean

interface ReportContract{
    interface View: IViewKt {
        fun showSysConfig(sysConfig: SysConfigBean)
    }
    interface Presenter: IPresenter{
        fun findListConfig()
    }
}
