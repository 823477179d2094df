/*
 * Declares the view and presenter pair for the plan screen. Each of the five presenter requests
 * has a matching view callback that receives its result.
 */
package com.tortezo.qykf.model.plan

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ActionBean
import com.tortezo.qykf.common.response.CaseBean
import com.tortezo.qykf.common.response.MilestoneBean

interface PlanContract {

    interface View : IViewKt {
        fun showNowCase(bean: CaseBean)

        /**
         * Receives the edited value that was sent, not a value read back from the server. The type
         * decides which field it is.
         */
        fun showUpdateCase(type: Int, content: String)

        fun showAction(bean: ActionBean)

        fun showDialog(bean: ActionBean)

        fun showMilestone(bean: MilestoneBean?)
    }

    interface Presenter : IPresenter {

        fun patientNowCase()

        fun patientUpdateCase(type: Int, patientName: String, birth: String)

        fun patientActionGanttChart()

        fun findActionInfo(id: String)

        fun patientMilestoneGanttChart()
    }
}
