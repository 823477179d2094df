/*
 * Epoxy list row that shows plain text either as a heading or as an indented paragraph, chosen by
 * the type attribute. Each bind copies content, type and clickListener onto the Holder. The Holder
 * finds the TextView once in bindView and then wires clicks.
 */
package com.tortezo.qykf.model.materialsdetail

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.item_materials_detail_text)
abstract class MaterialsDetailTextItem : EpoxyModelWithHolder<MaterialsDetailTextItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var content: String = ""

    @EpoxyAttribute
    @JvmField
    var type: Int = 0

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null


    override fun bind(holder: Holder) = with(holder) {
        super.bind(holder)
        onClickListener = clickListener
        // Type -1 gives a 25sp bold heading with no indent. Any other value, including the default
        // 0, gives 20sp normal text. Both branches set size and typeface because a recycled holder
        // keeps the last row's styling.
        if (type == -1) {
            tvMaterialsDetail?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25F)
            tvMaterialsDetail?.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            tvMaterialsDetail?.text = content
        } else {
            tvMaterialsDetail?.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            tvMaterialsDetail?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            // The six leading spaces act as a first-line paragraph indent. For example, content
            // "Step one" is shown as "      Step one".
            tvMaterialsDetail?.text = "      $content"
        }
    }

    class Holder : BaseEpoxyHolder() {

        var tvMaterialsDetail: TextView? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            this.tvMaterialsDetail = itemView.findViewById<TextView?>(R.id.tvMaterialsDetail)
            bindClicks(itemView)
        }
    }

}
