/*
 * Turns the controller's data list of PackageAction entries into FollowListItem rows and passes
 * row taps to the view. generateModels calls getModel once for each index. Each row's id joins the
 * index and the action id, and each row's click reports its index with type 1.
 */
package com.tortezo.qykf.model.followtraining

import android.view.View
import com.annimon.stream.Stream
import com.tortezo.qykf.common.base.EndlessLoadingController
import com.tortezo.qykf.common.response.PackageAction
import com.tortezo.qykf.common.utils.ListHelper

class FollowTrainingController constructor(private val iView: FollowTrainingContract.View): EndlessLoadingController() {

    fun <T> getList() : List<Any>{
        return dataList as List<Any>
    }

    override fun generateModels(dataList: MutableList<Any?>?) {
        // When ListHelper.hasData reports no data, no models are added and the list renders empty.
        if (ListHelper.hasData(dataList)) {
            Stream
                .ofNullable(dataList as MutableList<PackageAction>)
                .forEachIndexed(this::getModel)
        }
    }

    private fun getModel(index: Int, `info`: PackageAction) {

        // Only the first item may belong to action package 1
        if (index>0 && `info`.actionPackageId == 1)return

        FollowListItem_()
            .id(index.toString()+"_"+info.id)
            .title(info.name?:"")
            .isSelect(info.isSelect?:false)
            .time(info.singleMotionTime?:"")
            .img(info.coverId?:"")
            .clickListener(View.OnClickListener {
                // index is the position in dataList, not among the rows built, because entries
                // that were skipped still use up an index.
                iView.clickItem(index,1)
            })
            .addTo(this)
    }
}
