/*
 * Wraps one inflated row of the cancellation-reason list, finding its views once at construction.
 * Setting the text and setting the selection mark are separate calls. A tap on the row reports the
 * row's constructor index to AccountCancellationActivity, which hands it on to the first-step
 * fragment.
 */
package com.tortezo.qykf.model.accountcancellation

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.SysConfig
import kotlinx.android.extensions.LayoutContainer

class AccountCancellationItem(
    context: Activity?,
    index:Int,
    itemView: View
) : LayoutContainer {

    var view: View? =itemView
    var context: Activity? =context
    var index:Int? = 0
    var llAccountCancellationReason:LinearLayout?=null
    var tvAccountCancellationReason:TextView?=null
    var ivAccountCancellationSelect:ImageView?=null

    override val containerView: View?
        get() = view

    /**
     * The click listener captures the constructor's index and context parameters, not the fields
     * of the same names. It casts context to AccountCancellationActivity when the row is tapped.
     */
    init {
        llAccountCancellationReason = view?.findViewById(R.id.llAccountCancellationReason)
        tvAccountCancellationReason=view?.findViewById(R.id.tvAccountCancellationReason)
        ivAccountCancellationSelect=view?.findViewById(R.id.ivAccountCancellationSelect)
        //条目点击监听器
        llAccountCancellationReason?.setOnClickListener {
            (context as AccountCancellationActivity).setSelectReason(index)
        }

    }

    /**
     * Only the name text is set here; the selection mark must be updated through
     * setAccountCancellationSelect.
     */
    fun setAccountCancellationItem(sysConfigBean: SysConfig){
        tvAccountCancellationReason?.text=sysConfigBean?.name
    }

    /**
     * A selected row gets a mipmap icon and an unselected one a drawable shape, so the same
     * ImageView switches between two kinds of resource.
     */
    fun setAccountCancellationSelect(sysConfigBean: SysConfig?){
        // A null entry or isSelect is shown as unselected.
        if (sysConfigBean?.isSelect==true) {
            //选中
            ivAccountCancellationSelect?.setImageResource(R.mipmap.icon_accountcancellation_select)
        }else{
            //未选中
            ivAccountCancellationSelect?.setImageResource(R.drawable.shape_account_cancellation_unselect)
        }
    }
}
