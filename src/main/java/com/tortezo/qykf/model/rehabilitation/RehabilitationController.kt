/*
 * Epoxy controller that turns the loaded rows into one RehabilitationItem model each and sends
 * taps to the View by row position. generateModels overrides the EndlessLoadingController hook and
 * treats every element of the list it receives as a ListBean.
 */
package com.tortezo.qykf.model.rehabilitation

import android.view.View
import com.annimon.stream.Stream
import com.tortezo.qykf.common.base.EndlessLoadingController
import com.tortezo.qykf.common.response.ListBean
import com.tortezo.qykf.common.utils.ListHelper

class RehabilitationController constructor(private val iView: RehabilitationContract.View) :
    EndlessLoadingController() {


    fun <T> getList(): List<Any> {
        return dataList as List<Any>
    }

    override fun generateModels(dataList: MutableList<Any?>?) {
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable(dataList as Iterable<ListBean>?)
                .forEachIndexed { index, info -> getModel(index, info) }
        }
    }

    private fun getModel(index: Int, info: ListBean) {
        // Ids join the row position and actionPackageType, so rows that share a type stay
        // distinct, e.g. the third row gets "2_" plus its type. The tap reports that same position
        // to the View.
        RehabilitationItem_()
            .id(index.toString() + "_" + info.actionPackageType)
            .actionPackageId(info?.actionPackageId ?: 0)
            .isSelect(info?.isSelect ?: false).clickListener(View.OnClickListener {
                iView.clickItem(
                    index
                )
            }).addTo(this)
    }

}
