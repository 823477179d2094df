/*
 * Epoxy model for one training package row. It shows a type label and icon chosen by package id,
 * one child row per action, and summary lines for total time and completed count. bind rebuilds
 * the child rows from actionList on every call and hands each row's content to TrainItem.
 * totalTimeMillis totals the actions' finishTime in the totalTime field. The holder resolves its
 * views once in bindView, so bind only writes to them.
 */
package com.tortezo.qykf.model.my

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.Action
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_today_train)
abstract class TodayTrainItem : EpoxyModelWithHolder<TodayTrainItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    @JvmField
    var finishList: String = ""

    @EpoxyAttribute
    @JvmField
    var needList: String = ""

    @EpoxyAttribute
    @JvmField
    var actionPackageId: Int = 0

    @EpoxyAttribute
    @JvmField
    var actionList: List<Action>? = null

    /**
     * Running sum for totalTimeMillis; because it is a field that lives across binds, each call
     * must reset it first.
     */
    var totalTime:Int?=0

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        // Holders are reused across rows, so earlier child rows are removed before new ones are
        // added; without this, rows would pile up on every rebind.
        holder.llTodayTrain?.removeAllViews()
        // Hidden by default and shown again only for package 1, so a reused holder never keeps the
        // name visible from another package.
        holder.tvTodayTrainName?.visibility=View.GONE
        when (actionPackageId) {
            1 -> {
                holder.tvTodayTrainName?.visibility=View.VISIBLE
                holder.tvTodayTrainType?.text ="基础"
                // The finished icon appears when both counts match as strings, e.g. "5" and "5";
                // "3" and "5" give the unfinished icon. Cases 2 to 4 follow the same rule.
                if (finishList==needList){
                    holder.ivTodayTrainType?.setImageResource(R.mipmap.icon_today_foundation)
                }else{
                    holder.ivTodayTrainType?.setImageResource(R.mipmap.icon_today_unfoundation)
                }
            }
            2 -> {
                holder.tvTodayTrainType?.text ="活动度"
                if (finishList==needList){
                    holder.ivTodayTrainType?.setImageResource(R.mipmap.icon_today_activity)
                }else{
                    holder.ivTodayTrainType?.setImageResource(R.mipmap.icon_today_unactivity)
                }
            }
            3 -> {
                holder.tvTodayTrainType?.text ="肌力"
                if (finishList==needList){
                    holder.ivTodayTrainType?.setImageResource(R.mipmap.icon_today_muscle)
                }else{
                    holder.ivTodayTrainType?.setImageResource(R.mipmap.icon_today_unmuscle)
                }
            }
            4 -> {
                holder.tvTodayTrainType?.text ="综合"
                if (finishList==needList){
                    holder.ivTodayTrainType?.setImageResource(R.mipmap.icon_today_comprehensive)
                }else{
                    holder.ivTodayTrainType?.setImageResource(R.mipmap.icon_today_uncomprehensive)

                }
            }
        }
        actionList?.forEachIndexed { index: Int, action: Action ->
            val view = LayoutInflater.from(App.getApp()).inflate(R.layout.item_train, null)
            // holder.context must be an Activity here, because the cast throws otherwise.
            TrainItem((holder.context as Activity),view).setTrainItem(index,actionPackageId,action)
            holder.llTodayTrain?.addView(view)
        }
        // Actions with finishTime 30 and 45 give 75, which is scaled to 75000 before dateDiff
        // formats it.
        holder.tvTodayTrainTime?.text="用时  ${DateTimeUtils.dateDiff(totalTimeMillis())}"
        // Shows completed over required counts, for example "3/5".
        holder.tvTodayTrainFinish?.text="动作  ${finishList}/${needList}次"

    }

    /**
     * Sums finishTime over all actions and multiplies the total by 1000; a null actionList gives
     * 0.
     */
    private fun totalTimeMillis(): Long {
        // start from zero so that rebinding the same model does not add the times again
        totalTime = 0
        actionList?.forEach {
            totalTime=totalTime?.plus(it?.finishTime!!)
        }
        return (totalTime?.toLong() ?: 0L) * 1000
    }

    class Holder : BaseEpoxyHolder() {

        var llTodayTrain: LinearLayout? = null
        var tvTodayTrainType: TextView? = null
        var ivTodayTrainType: ImageView? = null
        var tvTodayTrainFinish: TextView? = null
        var tvTodayTrainTime: TextView? = null
        var tvTodayTrainName: TextView? = null

        /**
         * Each view is looked up once per created item view, so bind can run many times without
         * searching the layout again.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            llTodayTrain = itemView.findViewById(R.id.llTodayTrain)
            tvTodayTrainType = itemView.findViewById(R.id.tvTodayTrainType)
            ivTodayTrainType = itemView.findViewById(R.id.ivTodayTrainType)
            tvTodayTrainFinish = itemView.findViewById(R.id.tvTodayTrainFinish)
            tvTodayTrainTime = itemView.findViewById(R.id.tvTodayTrainTime)
            tvTodayTrainName = itemView.findViewById(R.id.tvTodayTrainName)
            bindClicks(itemView)
        }
    }
}
