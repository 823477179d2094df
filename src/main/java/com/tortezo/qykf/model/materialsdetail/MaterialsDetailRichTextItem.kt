/*
 * Epoxy list row that renders an HTML string in one TextView, with image tags loaded through
 * URLImageParser. Each bind copies the model's content and clickListener onto the Holder. The
 * Holder finds the TextView once in bindView and then wires clicks.
 */
package com.tortezo.qykf.model.materialsdetail

import android.annotation.SuppressLint
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.utils.URLImageParser
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.item_materials_detail_text)
abstract class MaterialsDetailRichTextItem : EpoxyModelWithHolder<MaterialsDetailRichTextItem.Holder>() {

    @EpoxyAttribute
    @JvmField
    var content: String = ""

    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null


    override fun bind(holder: Holder) = with(holder) {
        super.bind(holder)
        onClickListener = clickListener
        tvMaterialsDetail?.movementMethod = ScrollingMovementMethod.getInstance()
        // LinkMovementMethod makes links in the rendered HTML respond to taps, and it is the
        // movement method the view keeps after bind.
        tvMaterialsDetail?.movementMethod = LinkMovementMethod.getInstance()
        // URLImageParser serves as the image getter for img tags in the markup. The null tag
        // handler leaves tags Html does not know to its default handling.
        tvMaterialsDetail?.text = Html.fromHtml(content, URLImageParser(context, tvMaterialsDetail), null)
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
