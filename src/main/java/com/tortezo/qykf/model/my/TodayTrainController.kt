/*
 * Turns a list of ActionPackage entries into Epoxy list models for a daily training screen,
 * building on an endless-loading controller whose dataList it reads and clears. generateModels
 * walks the entries in order, and getListModel picks a builder from each entry's actionPackageId.
 * Ids -1, -2 and -3 mark the header, footer and examination rows, and any other id becomes a
 * training row. The contract view held here supplies the context that the footer's click handlers
 * need to open other screens.
 */
package com.tortezo.qykf.model.my

import com.airbnb.epoxy.EpoxyModel
import com.annimon.stream.Stream
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.EndlessLoadingController
import com.tortezo.qykf.common.response.ActionPackage
import com.tortezo.qykf.common.utils.ListHelper
import com.tortezo.qykf.common.utils.RouterHelper

class TodayTrainController(iView: MyContract.View) : EndlessLoadingController() {

    /**
     * Read only by the footer's click listener, which passes its context to RouterHelper.
     */
    var iViewContract: MyContract.View = iView

    val list: List<Any?>
        get() = dataList

    /**
     * Empties the inherited dataList before the base class resets its own state; the hasData check
     * skips clear() when the list is empty.
     */
    override fun clearList() {
        if (ListHelper.hasData(dataList)) {
            dataList.clear()
        }
        super.clearList()
    }

    /**
     * A null list adds no models. Every element must be an ActionPackage, because the cast throws
     * on anything else.
     */
    override fun generateModels(dataList: List<Any?>?) {
        dataList?.run {
            Stream.ofNullable(this)
                    .mapIndexed { i: Int, actionBean: Any? ->
                        getListModel(i, actionBean as ActionPackage)
                    }
                    .forEach { this@TodayTrainController.add(it) }
        }
    }


    /**
     * Ids -1, -2 and -3 map to the header, footer and examination rows; for example, id 4 falls to
     * the else branch and becomes a training row.
     */
    private fun getListModel(index: Int, actionBean: ActionPackage): EpoxyModel<*> {
        return when (actionBean.actionPackageId) {
            -1 -> getHeaderItem(index, actionBean)
            -2 -> getBottomItem(index, actionBean)
            -3 -> getTodayExaminationItem(index, actionBean)
            else -> getTodayTrainItem(index, actionBean)
        }
    }

    private fun getHeaderItem(index: Int, info: ActionPackage?): TodayTrainHeaderItem_ {
        // The header's time text comes from finishList, or an empty string when that is null.
        val item = TodayTrainHeaderItem_().id(index.toString())
                .time(info?.finishList ?: "")
        return item
    }

    private fun getBottomItem(index: Int, info: ActionPackage): TodayTrainBottomItem_ {
        val item = TodayTrainBottomItem_().id(index.toString())
                .clickListener { view ->
                    when (view?.id) {
                        R.id.tvTrainShareDoctor -> RouterHelper.openShareDoctorActivity(iViewContract.context)
                        R.id.tvTrainClockInShare -> RouterHelper.openClockShareActivity(iViewContract.context,0)
                    }
                }
        return item
    }

    private fun getTodayTrainItem(index: Int, info: ActionPackage): TodayTrainItem_ {
        // The id joins position and package id, so index 2 with package 3 gives "2_3".
        val item = TodayTrainItem_().id("${index}_${info.actionPackageId}")
                .finishList(info.finishList ?: "")
                .needList(info.needList ?: "")
                .actionPackageId(info.actionPackageId)
                .actionList(info.actions)
        return item
    }

    private fun getTodayExaminationItem(index: Int, info: ActionPackage): TodayExaminationItem_ {
        val item = TodayExaminationItem_().id("${index}_${info.actionPackageId}")
                .itemType(info.collections?.itemType ?: "")
                .affectedSideResult("${info.collections?.affectedSideResult ?: ""}${info.collections?.unit ?: ""}")
                .unAffectedSideResult("${info.collections?.unAffectedSideResult ?: ""}${info.collections?.unit ?: ""}")
                .title(info.collections?.collectionName)
        return item
    }
}
