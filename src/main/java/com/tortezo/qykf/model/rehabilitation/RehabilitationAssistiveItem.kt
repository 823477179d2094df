/*
 * Epoxy list model that draws one rehabilitation assistive card: muscle requirement, expected
 * duration in minutes, an optional action tile and a list of ready articles. Epoxy builds a
 * concrete subclass from the @EpoxyModelClass annotation, and its setters fill the @EpoxyAttribute
 * fields. bind copies those fields onto the Holder, whose view references Holder.bindView looked
 * up earlier. The article rows are rebuilt on every bind: the container is cleared, then one row
 * is inflated per ReadyArticle and RehabilitationArticleItem fills it.
 */
package com.tortezo.qykf.model.rehabilitation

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
import com.tortezo.qykf.common.response.ReadyArticle
import com.tortezo.qykf.common.utils.NumberFormatUtils
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_rehabilitation_assistive)
abstract class RehabilitationAssistiveItem : EpoxyModelWithHolder<RehabilitationAssistiveItem.Holder>() {

    /**
     * Given to the holder at the start of each bind, so a recycled holder carries the listener of
     * the model now bound to it.
     */
    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * Each entry becomes one inflated article row, and null and empty lists are treated alike.
     */
    @EpoxyAttribute
    @JvmField
    var readyArticles: List<ReadyArticle>? = null

    /**
     * Divided by 60 in bind and rounded up to whole minutes for display.
     */
    @EpoxyAttribute
    @JvmField
    var actionPackageDuration: String = ""

    /**
     * Only the value 1 shows the action tile with name and cover.
     */
    @EpoxyAttribute
    @JvmField
    var actionPackageId: Int = 0

    @EpoxyAttribute
    @JvmField
    var muscleLevel: String = ""

    @EpoxyAttribute
    @JvmField
    var name: String = ""

    @EpoxyAttribute
    @JvmField
    var coverId: String = ""

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        // With a null or empty list, the divider and article container are hidden.
        holder.llRehabilitationArticle?.removeAllViews()
        // The container was cleared just above, so rebinding a recycled holder rebuilds the rows
        // instead of adding to the old ones.
        if (readyArticles != null && (readyArticles?.size ?: 0) > 0) {
            holder.viewLine?.visibility = View.VISIBLE
            holder.llRehabilitationAssistive?.visibility = View.VISIBLE
            readyArticles?.forEachIndexed { _, bean ->
                val view = LayoutInflater.from(App.getApp()).inflate(R.layout.item_rehabilitation_article, null)
                // RehabilitationArticleItem fills the new row from one ReadyArticle and is given
                // the holder's context as an Activity.
                RehabilitationArticleItem(holder.context as Activity?, view).setRehabilitationArticleItem(bean)
                holder.llRehabilitationArticle?.addView(view)
            }
        } else {
            holder.viewLine?.visibility = View.GONE
            holder.llRehabilitationAssistive?.visibility = View.GONE
        }
        holder.tvRehabilitationMuscle?.text = muscleLevel
        // Duration shown in whole minutes, rounded up
        holder.tvRehabilitationDuration?.text =
            Math.ceil(NumberFormatUtils.div(actionPackageDuration, "60", 2).toDouble()).toInt().toString()
        // For any other package id, the action tile is hidden.
        if (actionPackageId == 1) {
            holder.llRehabilitationAssistiveAction?.visibility = View.VISIBLE
            holder.tvRehabilitationAssistiveActionTitle?.text = name
            // Loads the cover named by coverId into the action image, using the holder's context
            // as an Activity.
            ImageLoad.get().load(
                holder.context as Activity,
                coverId,
                holder.ivRehabilitationAssistiveActionImg,
                0
            )
        } else {
            holder.llRehabilitationAssistiveAction?.visibility = View.GONE
        }
        // The fixed unit and title labels are written again on every bind.
        holder.tvRehabilitationMuscleUnit?.text = "级"
        holder.tvRehabilitationMuscleTitle?.text = "肌肉要求"
        holder.tvRehabilitationDurationTitle?.text = "预计时长"
        holder.tvRehabilitationDurationUnit?.text = "分钟"


    }

    /**
     * Holds view references that bindView finds once and every later bind reuses; a reference
     * stays null if its id is not in the layout.
     */
    class Holder : BaseEpoxyHolder() {
        var llRehabilitationAssistive: LinearLayout? = null

        var tvRehabilitationDurationTitle: TextView? = null

        var tvRehabilitationMuscleTitle: TextView? = null

        var tvRehabilitationMuscleUnit: TextView? = null

        var tvRehabilitationDurationUnit: TextView? = null

        var tvRehabilitationMuscle: TextView? = null

        var llRehabilitationArticle: LinearLayout? = null

        var tvRehabilitationDuration: TextView? = null

        var viewLine: View? = null

        var ivRehabilitationAssistiveActionImg: ImageView? = null

        var tvRehabilitationAssistiveActionTitle: TextView? = null

        var llRehabilitationAssistiveAction: LinearLayout? = null


        override fun bindView(itemView: View) {
            super.bindView(itemView)
            tvRehabilitationDurationTitle = itemView.findViewById(R.id.tvRehabilitationDurationTitle)
            tvRehabilitationMuscleTitle = itemView.findViewById(R.id.tvRehabilitationMuscleTitle)
            tvRehabilitationMuscleUnit = itemView.findViewById(R.id.tvRehabilitationMuscleUnit)
            tvRehabilitationDurationUnit = itemView.findViewById(R.id.tvRehabilitationDurationUnit)
            ivRehabilitationAssistiveActionImg = itemView.findViewById(R.id.ivRehabilitationAssistiveActionImg)
            tvRehabilitationAssistiveActionTitle = itemView.findViewById(R.id.tvRehabilitationAssistiveActionTitle)
            llRehabilitationAssistiveAction = itemView.findViewById(R.id.llRehabilitationAssistiveAction)
            tvRehabilitationMuscle = itemView.findViewById(R.id.tvRehabilitationMuscle)
            tvRehabilitationDuration = itemView.findViewById(R.id.tvRehabilitationDuration)
            viewLine = itemView.findViewById(R.id.viewLine)
            llRehabilitationArticle = itemView.findViewById(R.id.llRehabilitationArticle)
            llRehabilitationAssistive = itemView.findViewById(R.id.llRehabilitationAssistive)
            // Called after every view field is set, with the item view as its only argument.
            bindClicks(itemView)
        }
    }
}
