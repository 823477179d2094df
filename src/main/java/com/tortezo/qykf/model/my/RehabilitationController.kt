/*
 * Turns a list of ListBean records into RehabilitationItem_ models for an endless-loading list.
 * generateModels walks the data, and getModel builds and adds one unselected model per element, in
 * list order.
 */
package com.tortezo.qykf.model.my

import com.annimon.stream.Stream
import com.tortezo.qykf.common.base.EndlessLoadingController
import com.tortezo.qykf.common.response.ListBean
import com.tortezo.qykf.common.utils.ListHelper
import com.tortezo.qykf.model.rehabilitation.RehabilitationItem_

/**
 * 康复训练 Controller
 */
class RehabilitationController : EndlessLoadingController {


    private val iView: MyContract.View


    constructor(iView: MyContract.View) : super() {
        this.iView = iView
    }


    override fun generateModels(dataList: MutableList<*>?) {

        // A null or empty list adds no models.
        if (ListHelper.hasData(dataList)){
            // Every element must be a ListBean, because the cast is not checked per element.
            Stream.ofNullable(dataList as MutableList<ListBean>?).forEachIndexed{i,info->
                getModel(i,info)
            }
        }
    }


    /**
     * The id joins position and package type, so index 2 with type 1 gives "2_1". Null numeric
     * fields become 0.
     */
    private fun getModel(index:Int,info: ListBean) {
        RehabilitationItem_()
                .id("${index}_${info.actionPackageType}")
                .actionPackageId(info?.actionPackageId ?: 0)
                .isSelect(false)
                .actionFinishTime(info?.actionFinishTime?.toInt() ?: 0)
                .actionPackageDuration(info?.actionPackageDuration?.toInt() ?: 0)
                .clickListener { _ ->
                }
                .addTo(this)
    }


    /**
     * Returns the controller's current dataList directly.
     */
    fun <T> getList(): MutableList<Any?> {
        return dataList
    }
}
