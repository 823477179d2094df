/*
 * Renders a fill-in question row whose answer widget depends on verifyType, parsed from the
 * verifyData JSON. Types 0 and 1 show the EditText, and type 2 shows the llFillOneContent row. The
 * input type and text are never set here; bind only toggles visibility and stores the click
 * listener on the holder.
 */
package com.tortezo.qykf.model.scaledetail

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.gson.Gson
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.VerifyDataBean
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

/**
 * 填空量表问题
 */
@EpoxyModelClass
abstract class ScaleFillOneItem : EpoxyModelWithHolder<ScaleFillOneItem.Holder>() {
    
    @EpoxyAttribute
    @JvmField
    var clickListener: View.OnClickListener? = null


    @EpoxyAttribute
    @JvmField
    var verifyData: String = ""
    
    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.onClickListener = clickListener
        // verifyData is parsed on every bind.
        val verifyDataBean = fromJson(verifyData) as VerifyDataBean

        // Both widgets are hidden first because holders are recycled. Any verifyType other than 0,
        // 1 or 2 leaves both hidden.
        holder.etFillOneContent?.visibility=View.GONE
        holder.llFillOneContent?.visibility=View.GONE
        when(verifyDataBean.verifyType){
            0->{
                holder.etFillOneContent?.visibility=View.VISIBLE
            }
            1->{
                holder.etFillOneContent?.visibility=View.VISIBLE
            }
            2->{
                holder.llFillOneContent?.visibility=View.VISIBLE
            }
        }

    }
    
    class Holder : BaseEpoxyHolder() {
        var etFillOneContent: EditText? = null
        var llFillOneContent: LinearLayout? = null
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            etFillOneContent = itemView.findViewById(R.id.etFillOneContent)
            llFillOneContent = itemView.findViewById(R.id.llFillOneContent)
            bindClicks(itemView,llFillOneContent)
        }
    }

    /**
     * A new Gson instance parses the JSON into a VerifyDataBean on each call.
     */
    private fun fromJson(jsonString: String): VerifyDataBean? {
        val gson = Gson()
        return gson.fromJson(jsonString, VerifyDataBean::class.java)
    }
}
