/*
 * Turns each DoctorIm in the loaded data into a message row. A click on a row goes to the view
 * with its item and position.
 */
package com.tortezo.qykf.model.message

import com.annimon.stream.Stream
import com.tortezo.qykf.common.base.EndlessLoadingController
import com.tortezo.qykf.common.response.DoctorIm
import com.tortezo.qykf.common.utils.ListHelper

class MessageController(private val iView: MessageContract.View) : EndlessLoadingController() {

    fun <T> getList(): List<T?> {
        return dataList as List<T?>
    }

    override fun generateModels(dataList: List<Any?>) {
        if (ListHelper.hasData(dataList)) {
            // Each element is cast to DoctorIm, so a null or any other type throws during model
            // building.
            Stream.ofNullable(dataList).forEachIndexed { index: Int, info: Any? -> getModel(index, info as DoctorIm) }
        }
    }

    private fun getModel(index: Int, info: DoctorIm?) {
        messageItem {
            // The id comes from the position, for example "3_", so a row keeps its id across
            // rebuilds while its position stays the same.
            id("${index}_")
            // Missing fields fall back to 0, an empty string or 0L, so the row never receives
            // null.
            userType(info?.userType ?: 0)
            nickName(info?.nickName ?: "")
            msgText(info?.msgText ?: "")
            index(index)
            unreadCount(info?.unreadCount ?: "")
            hospitalName(info?.hospitalName ?: "")
            time(info?.time ?: 0L)
            clickListener { _ ->
                if (info != null) {
                    iView.clickItem(info, index)
                }
            }
        }
    }

}
