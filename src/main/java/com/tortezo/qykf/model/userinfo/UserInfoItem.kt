/*
 * Epoxy model for one case row, inflated from item_user_info_detail. The controller fills the
 * annotated fields through the generated UserInfoItem_ builder. Holder looks up its views once in
 * bindView. bind copies the strings into those views and passes the click listener to the holder.
 * It then uses treatmentType to choose whether the operation row is visible and which time title
 * is shown.
 */
package com.tortezo.qykf.model.userinfo

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_user_info_detail)
abstract class UserInfoItem : EpoxyModelWithHolder<UserInfoItem.Holder>() {

    /**
     * Each string attribute defaults to empty, and the controller also turns nulls into empty
     * strings, so the text views always get a non-null value.
     */
    @EpoxyAttribute
    @JvmField
    var affectedSideName: String = ""

    @EpoxyAttribute
    @JvmField
    var operationName: String = ""

    @EpoxyAttribute
    @JvmField
    var rehName: String = ""

    @EpoxyAttribute
    @JvmField
    var operationTime: String = ""

    @EpoxyAttribute
    @JvmField
    var staffName: String = ""

    //手术类型  1非手术  2手术
    @EpoxyAttribute
    @JvmField
    var treatmentType: Int = 0

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * The view references are null until bindView finds them in the inflated row, which is why
     * bind reaches them through safe calls.
     */
    class Holder : BaseEpoxyHolder() {

        var tvUserInfoPosition: TextView? = null
        var tvUserInfoOperation: TextView? = null
        var tvUserInfoPlan: TextView? = null
        var tvUserInfoDoctor: TextView? = null
        var tvUserInfoTitleTime: TextView? = null
        var tvUserInfoTime: TextView? = null
        var llUserInfoOperation: LinearLayout? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            llUserInfoOperation = itemView.findViewById<LinearLayout>(R.id.llUserInfoOperation)
            tvUserInfoTitleTime = itemView.findViewById<TextView>(R.id.tvUserInfoTitleTime)
            tvUserInfoTime = itemView.findViewById<TextView>(R.id.tvUserInfoTime)
            tvUserInfoPosition = itemView.findViewById<TextView>(R.id.tvUserInfoPosition)
            tvUserInfoOperation = itemView.findViewById<TextView>(R.id.tvUserInfoOperation)
            tvUserInfoPlan = itemView.findViewById<TextView>(R.id.tvUserInfoPlan)
            tvUserInfoDoctor = itemView.findViewById<TextView>(R.id.tvUserInfoDoctor)
            bindClicks(itemView)
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The listener is stored on the holder rather than set on a view here; a null listener is
        // passed on as it is.
        holder.onClickListener = clickListener
        holder.tvUserInfoPosition?.text = affectedSideName
        holder.tvUserInfoOperation?.text = operationName
        holder.tvUserInfoPlan?.text = rehName
        holder.tvUserInfoDoctor?.text = staffName
        holder.tvUserInfoTime?.text = operationTime

        //隐藏
        holder.llUserInfoOperation?.visibility = View.GONE

        // Only treatmentType 2 shows the operation row. 1, the default 0 or any other value takes
        // the else branch, which hides the row and shows the other time title. Both branches set
        // the title because a recycled holder keeps the text from its previous row.
        if (treatmentType == 2) {
            holder.llUserInfoOperation?.visibility = View.VISIBLE
            holder.tvUserInfoTitleTime?.text = "手术时间"

        } else {
            holder.llUserInfoOperation?.visibility = View.GONE
            holder.tvUserInfoTitleTime?.text = "损伤时间"
        }
    }
}
