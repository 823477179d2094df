/*
 * Turns a list of HomeMaterialsBean entries into clickable home list items for an endless-loading
 * list. Tapping an item opens that material's details screen using the view's context.
 */
package com.tortezo.qykf.model.home

import android.view.View
import com.annimon.stream.Stream
import com.tortezo.qykf.common.base.EndlessLoadingController
import com.tortezo.qykf.common.response.HomeMaterialsBean
import com.tortezo.qykf.common.utils.ListHelper
import com.tortezo.qykf.common.utils.RouterHelper

class HomeController(private val iView: HomeContract.View) : EndlessLoadingController() {
    fun <T> getList(): MutableList<T> {
        return dataList as MutableList<T>
    }


    override fun generateModels(dataList: List<*>) {
        if (ListHelper.hasData(dataList)) {
            // Each element is cast to HomeMaterialsBean, and its position becomes part of the
            // model id.
            Stream.ofNullable(dataList).forEachIndexed { i, o ->
                getModel(i, o as HomeMaterialsBean)
            }
        }
    }

    private fun getModel(index: Int, info: HomeMaterialsBean?) {
        if (null == info) return
        val title = info.title
        // An entry without a title produces no item.
        if (null != title) {
            homeListItem {
                // Joins position and bean id, so index 2 with id 7 gives "2_7".
                id("${index}_${info.id}")
                title(title)
                clickListener(View.OnClickListener { v ->
                    RouterHelper.openMaterialsDetailsActivity(
                        iView.context,
                        info.id
                    )
                })
            }
        }
    }

}
