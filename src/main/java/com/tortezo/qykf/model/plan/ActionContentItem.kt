/*
 * Binds one bar of the action chart, placing and sizing it in proportion to the action's start and
 * end days and forwarding throttled clicks to mOnClickListener.
 */
package com.tortezo.qykf.model.plan

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.chubei.common.utils.dp
import com.jakewharton.rxbinding2.view.RxView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.ActionList
import com.tortezo.qykf.common.rx.ErrorSubscriber
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer

class ActionContentItem(
    var context: Activity?,
    itemView: View
) : LayoutContainer {
    var view: View? = itemView
    override val containerView: View?
        get() = view
    private var tvActionContent: TextView? = view?.findViewById(R.id.tvActionContent)
    var llActionContent: LinearLayout? = view?.findViewById(R.id.llActionContent)

    var mOnClickListener: (() -> Unit)? = null

    init {
        llActionContent?.apply {
            // Clicks within one second of the last accepted one are dropped; the listener is read
            // at click time, so it can be set after construction.
            RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS).subscribe(ErrorSubscriber.log {
                mOnClickListener?.invoke()
            })
        }
    }


    fun setActionContentItem(actionList: ActionList, all: Int, w: Int) {
        val layoutParams = llActionContent?.layoutParams as (LinearLayout.LayoutParams?)
        layoutParams?.apply {
            // Days count from 1: w=800, all=10, startDate=3, endDate=5 gives margin 800*2/10=160
            // plus 0.5dp and width 800*3/10=240, spanning days 3 to 5.
            leftMargin = w * (actionList.startDate - 1) / all + 0.5.dp.toInt()
            width = w * (actionList.endDate - actionList.startDate + 1) / all
        }
        llActionContent?.layoutParams = layoutParams
        tvActionContent?.apply {
            text = actionList.actionName
        }
    }
}
