/*
 * Epoxy model for one row of today's examination results. The controller sets the attributes, and
 * bind picks the labels and values to show from itemType. Holder resolves its views once per view
 * holder in bindView. Before the when, bind resets every field the branches may change, so a
 * recycled holder does not keep text or visibility from an earlier row.
 */
package com.tortezo.qykf.model.my

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_today_examintation)
abstract class TodayExaminationItem : EpoxyModelWithHolder<TodayExaminationItem.Holder>() {


    /**
     * Selects the when branch in bind; a null or unmatched value keeps the defaults set before the
     * when.
     */
    @EpoxyAttribute
    @JvmField
    var itemType: String? = null
    @EpoxyAttribute
    @JvmField
    var title: String? = null
    @EpoxyAttribute
    @JvmField
    var affectedSideResult: String? = null
    @EpoxyAttribute
    @JvmField
    var unAffectedSideResult: String? = null
    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The holder's listener is replaced on each bind, including with null.
        holder.onClickListener = clickListener
        // Hidden by default; only PERIMETER shows the second result block.
        holder.llTodayExaminationAffected?.visibility = View.GONE
        // For the four handled item types this is overwritten with affectedSideResult. Any other
        // itemType shows unAffectedSideResult with an empty type label.
        holder.tvTodayExaminationUnAffectedTime?.text = unAffectedSideResult
        holder.tvTodayExaminationUnAffectedType?.text = null
        holder.tvTodayExaminationTitle?.text = title
        when(itemType){
            "BODY_TEMPERATURE" , "SKIN_TEMPERATURE" ->{
                holder.tvTodayExaminationUnAffectedType?.text = "温度"
                holder.tvTodayExaminationUnAffectedTime?.text = affectedSideResult
            }
            "ANGLE" ->{
                holder.tvTodayExaminationUnAffectedType?.text = "活动度"
                holder.tvTodayExaminationUnAffectedTime?.text = affectedSideResult
            }
            "PAIN" ->{
                holder.tvTodayExaminationUnAffectedTime?.text = affectedSideResult
                holder.tvTodayExaminationUnAffectedType?.text = "疼痛等级"
            }
            "PERIMETER" ->{
                // PERIMETER shows both sides, with the view fields named UnAffected holding
                // affectedSideResult and those named Affected holding unAffectedSideResult; for
                // example affected 32 and unaffected 30 put 32 in tvTodayExaminationUnAffectedTime
                // and 30 in tvTodayExaminationAffectedTime.
                holder.llTodayExaminationAffected?.visibility = View.VISIBLE
                holder.tvTodayExaminationUnAffectedTime?.text = affectedSideResult
                holder.tvTodayExaminationAffectedTime?.text = unAffectedSideResult
                holder.tvTodayExaminationUnAffectedType?.text = "受伤侧"
                holder.tvTodayExaminationAffectedType?.text = "健康侧"
            }
        }
    }


    /**
     * Its view fields are null until bindView runs, and bind reaches them only through safe calls,
     * so an id missing from the layout leaves that field null and its updates are skipped.
     */
    class Holder : BaseEpoxyHolder() {

        var llTodayExaminationAffected :LinearLayout?=null
        var tvTodayExaminationAffectedType :TextView?=null
        var tvTodayExaminationAffectedTime :TextView?=null

        var tvTodayExaminationTitle :TextView?=null

        var tvTodayExaminationUnAffectedTime :TextView?=null
        var tvTodayExaminationUnAffectedType :TextView?=null

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            llTodayExaminationAffected =  itemView.findViewById(R.id.llTodayExaminationAffected)
            tvTodayExaminationAffectedType =  itemView.findViewById(R.id.tvTodayExaminationAffectedType)
            tvTodayExaminationAffectedTime =  itemView.findViewById(R.id.tvTodayExaminationAffectedTime)

            tvTodayExaminationTitle =  itemView.findViewById(R.id.tvTodayExaminationTitle)

            tvTodayExaminationUnAffectedTime =  itemView.findViewById(R.id.tvTodayExaminationUnAffectedTime)
            tvTodayExaminationUnAffectedType =  itemView.findViewById(R.id.tvTodayExaminationUnAffectedType)

            // Only itemView is passed to bindClicks here.
            bindClicks(itemView)
        }

    }
}
