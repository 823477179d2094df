/*
 * Turns a list of chat messages into Epoxy row models for an endless-loading list. generateModels
 * walks the items in order, and getListModel builds a right-side row when a message's fromAccount
 * equals the account from SharedUtils, and a left-side row otherwise. Each row is keyed by its
 * position and marks itself last by comparing that position with the size of the controller's own
 * dataList, exposed as list.
 */
package com.tortezo.qykf.model.p2p

import com.airbnb.epoxy.EpoxyModel
import com.annimon.stream.Stream
import com.tortezo.qykf.common.base.EndlessLoadingController
import com.tortezo.qykf.common.response.MessageList
import com.tortezo.qykf.common.utils.ListHelper
import com.tortezo.qykf.common.utils.SharedUtils

class ChatMessageController(private val iView: P2PContract.View) : EndlessLoadingController() {
    /**
     * Current data list.
     */
    val list: List<*>
        get() = dataList

    /**
     * Empties dataList only when ListHelper reports it has data, then always lets the superclass
     * do its own clearing.
     */
    override fun clearList() {
        if (ListHelper.hasData(list)) {
            dataList.clear()
        }
        super.clearList()
    }

    /**
     * A null argument adds no models; each item is cast to MessageList, so any other element type
     * fails here.
     */
    override fun generateModels(dataList: List<*>?) {
        dataList?.let {
            Stream.ofNullable(it).mapIndexed { i, o -> getListModel(i, o as MessageList) }
                    .forEach { model -> add(model) }
        }
    }

    /**
     * The position becomes the Epoxy id, and a null time is passed as 0L so the row hides its time
     * label.
     */
    private fun getChatMessageLeftItemItem(index: Int, info:MessageList) = ChatMessageLeftItem_()
            .id(index)
            .index(info.index)
            .content(info?.content)
            .nickName(info?.nickName)
            .w(info.w)
            .h(info.h)
            .url(info?.url)
            .time(info?.time?:0L)
            .isLast(index == list.size - 1)

    private fun getChatMessageRightItemItem(index: Int, info:MessageList) = ChatMessageRightItem_()
            .id(index)
            .index(info.index)
            .content(info?.content)
            .nickName(info?.nickName)
            .w(info.w)
            .h(info.h)
            .url(info?.url)
            .time(info?.time?:0L)
            .isLast(index == list.size - 1)

    private fun getListModel(index: Int, info:MessageList): EpoxyModel<*> =
        if (SharedUtils.getAccount() == info.fromAccount) {
            getChatMessageRightItemItem(index, info)
        } else {
            getChatMessageLeftItemItem(index,info)
        }
}
