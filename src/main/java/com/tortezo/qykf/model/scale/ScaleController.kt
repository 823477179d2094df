/*
 * Turns the loaded list into one ScaleListItem row per ScaleBean and routes each row's tap by its
 * finish state.
 */
package com.tortezo.qykf.model.scale

import android.view.View

import com.annimon.stream.Stream
import com.tortezo.qykf.common.base.EndlessLoadingController
import com.tortezo.qykf.common.response.ScaleBean
import com.tortezo.qykf.common.utils.ListHelper
import com.tortezo.qykf.common.utils.RouterHelper

class ScaleController(private val iView: ScaleContract.View) : EndlessLoadingController() {


    override fun generateModels(filterData: List<*>?) {
        // No data means no models; every element is cast to ScaleBean, so an element of any other
        // type throws.
        if (ListHelper.hasData(filterData)) {
            Stream.ofNullable(filterData)
                    .forEachIndexed { index, o -> getModel(index, o as ScaleBean) }
        }
    }

    private fun getModel(index: Int, info: ScaleBean) {
        // The id joins index and bean id, for example index 3 and id 17 give "3_17"; a null title
        // becomes "" and a null isFinish becomes 0.
        ScaleListItem_()
                .id("${index}_${info.id}")
                .title(info.qaName ?: "")
                .isFinish(info.isFinish ?: 0)
                .clickListener(View.OnClickListener {
                    // A value of 1 opens the answer screen and 2 opens the result; 0 or any other
                    // value ignores the tap.
                    when (info.isFinish) {
                        1 -> RouterHelper.openScaleAnswerActivity(iView.getContext(), info)
                        2 -> iView.startScaleResult(info)
                    }
                })
                .addTo(this)
    }

    /**
     * Hands out dataList itself; ScaleActivity casts it and edits the items in place.
     */
    fun <T> getList(): List<Any?>? = dataList
}
