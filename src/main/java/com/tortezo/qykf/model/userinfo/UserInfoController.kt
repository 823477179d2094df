/*
 * Turns the list held by EndlessLoadingController into Epoxy rows. generateModels runs only when
 * ListHelper reports data, and walks the list with its index. For each entry, getModel swaps null
 * text fields for empty strings, then builds a UserInfoItem_ model and adds it to this controller.
 */
package com.tortezo.qykf.model.userinfo

import com.annimon.stream.Stream
import com.tortezo.qykf.common.base.EndlessLoadingController
import com.tortezo.qykf.common.response.UserInfoItem
import com.tortezo.qykf.common.utils.ListHelper

class UserInfoController(private val iView: UserInfoContract.View) : EndlessLoadingController() {

    fun <T> getList(): List<*> {
        return dataList
    }

    override fun generateModels(dataList: MutableList<*>?) {
        if (ListHelper.hasData<Any>(dataList)) {
            // Each element is cast to the response type UserInfoItem, which is not the Epoxy model
            // class of the same name; an element of any other type throws ClassCastException.
            Stream.ofNullable(dataList).forEachIndexed { i, data -> getModel(i, data as UserInfoItem) }
        }
    }

    private fun getModel(index: Int, info: UserInfoItem) {
        //数据处理
        val affectedSideName = if (info.areaSideName == null) "" else info.areaSideName
        val operationTime = if (info.operationTime == null) "" else info.operationTime
        val staffName = if (info.staffName == null) "" else info.staffName
        val rehName = if (info.rehName == null) "" else info.rehName
        val operationName = if (info.operationName == null) "" else info.operationName

        // The model id joins the index and the entry id, so index 3 with id 42 gives "3_42". Two
        // entries that share an id still get distinct model ids.
        val userInfoPostItem = UserInfoItem_()
                .id(index.toString() + "_" + info.id)
                .affectedSideName(affectedSideName)
                .operationTime(operationTime)
                .staffName(staffName)
                .rehName(rehName)
                .treatmentType(info.treatmentType)
                .operationName(operationName)
        userInfoPostItem.addTo(this)
    }
}
