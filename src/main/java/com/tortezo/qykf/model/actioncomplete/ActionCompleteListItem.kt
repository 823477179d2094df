/*
 * Binds one inflated row of the completed-actions list to a PackageAction, showing its name, cover
 * image and total time. The row's views are looked up once, when the object is built from the
 * given itemView.
 */
package com.tortezo.qykf.model.actioncomplete

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.PackageAction
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import kotlinx.android.extensions.LayoutContainer

class ActionCompleteListItem(var context: Activity?, itemView: View) : LayoutContainer {

    var view: View? = itemView
    var tvActionCompleteTitle: TextView? = view?.findViewById(R.id.tvActionCompleteTitle)
    var ivActionCompleteImg: ImageView? = view?.findViewById(R.id.ivActionCompleteImg)
    var tvActionCompleteTime: TextView? = view?.findViewById(R.id.tvActionCompleteTime)

    /**
     * Exposes the row view as the LayoutContainer's containerView, so synthetic view access can
     * resolve against it.
     */
    override val containerView: View?
        get() = view

    fun setActionCompleteListItem(packageAction: PackageAction) {
        tvActionCompleteTitle?.text = packageAction.name
        ImageLoad.get().load(context as Activity, packageAction.coverId, ivActionCompleteImg, 0)
        // A null allTime sets the text to null and clears the field; otherwise the value is passed
        // as a Long to DateTimeUtils.getPracticeTextTime.
        tvActionCompleteTime?.text = packageAction.allTime?.let { DateTimeUtils.getPracticeTextTime(it.toLong()) }
    }
}
