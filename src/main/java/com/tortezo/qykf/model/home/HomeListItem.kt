/*
 * Epoxy model for a title row in the home list. On each bind it copies its two attributes into the
 * holder: the title goes to the looked-up TextView and the listener to the holder. The holder
 * finds that TextView once in bindView, then hands the item view to bindClicks.
 */
package com.tortezo.qykf.model.home

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

/**
 * @description: 首页列表标题
 */
@EpoxyModelClass(layout = R.layout.epoxy_item_home_list)
abstract class HomeListItem : EpoxyModelWithHolder<HomeListItem.Holder>(){
    @EpoxyAttribute
    @JvmField
    var clickListener : View.OnClickListener?=null

    @EpoxyAttribute
    @JvmField
    var title:String=""
    override fun bind(holder: Holder) {
        super.bind(holder)
        // Assigned on every bind, so a null attribute replaces any listener a reused holder still
        // had.
        holder.onClickListener=clickListener
        holder.tvHomeMaterialsTitle?.text=title
    }
    class Holder : BaseEpoxyHolder() {
        var tvHomeMaterialsTitle: TextView? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Stays null if the layout lacks this id; the safe call in bind then skips setting the
            // text.
            tvHomeMaterialsTitle=itemView.findViewById(R.id.tvHomeMaterialsTitle)
            bindClicks(itemView)
        }

    }
}
