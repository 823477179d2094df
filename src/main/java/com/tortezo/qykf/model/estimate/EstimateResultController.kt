/*
 * Keeps the result entries and turns them into Epoxy rows. appendList and clearList change the
 * stored list and request a rebuild. buildModels then emits, for each entry, a question row
 * followed by one row per answer, and marks the last answer of each entry.
 */
package com.tortezo.qykf.model.estimate

import com.airbnb.epoxy.EpoxyController
import com.annimon.stream.Stream
import com.tortezo.qykf.common.response.ScaleResultList
import com.tortezo.qykf.common.view.list.LoadingItem_

class EstimateResultController(private val iView: EstimateResultContract.View) : EpoxyController() {
    private var infoList: MutableList<ScaleResultList>? = null
    @JvmField var loading: LoadingItem_? = null

    var mOnClickListener: ((Int,Int) -> Unit)? = null

    fun getList(): List<ScaleResultList>? {
        return infoList
    }

    //添加新数据并刷新
    fun appendList(list: List<ScaleResultList>?,pageNum:Int,lastPage:Boolean) {
        if (infoList == null) {
            infoList = ArrayList()
        }
        // Page 1 replaces the stored entries, and any other page appends to them. A null or empty
        // list still triggers a rebuild, so page 1 with no data empties the screen.
        if (pageNum == 1) {    //第一页时先清空旧数据再添加
            if (!infoList.isNullOrEmpty()) {
                infoList?.clear()
            }
        }
        if (!list.isNullOrEmpty()) {
            infoList!!.addAll(list)
        }
        requestModelBuild()
    }

    //清空数据并刷新
    fun clearList() {
        // Rebuilds only when something was actually removed.
        if (infoList?.isNotEmpty() == true) {
            infoList?.clear()
            requestModelBuild()
        }
    }

    override fun buildModels() {
        Stream.ofNullable(infoList).forEachIndexed { i,
                                                     list ->
            if (infoList?.size?:0>0){
                estimateResultItem {
                    // Question rows are keyed by position, such as "0" or "1". Answer rows are
                    // keyed by answer index, answer id and a suffix, so index 2 with id 15 gives
                    // "215_answer".
                    id(i.toString())
                    questionType(list?.question?.questionType?:"")
                    unit(list?.question?.unit?:"")
                    score(list?.question?.score?:"")
                    index(i)
                    question(list?.question?.questionContent?:"")
                }

                Stream.ofNullable(list?.answers).forEachIndexed{ i1, answer ->
                    estimateResultItem {
                        id(i1.toString()+ answer.id.toString()+"_answer")
                        answer(answer?.answerContent?:"")
                        unit(answer?.unit?:"")
                        // True only for the final answer: with three answers, only index 2.
                        isLast(list?.answers?.let { i1 == it.size - 1 }?:false)
                        // An answer row carries question text only for MATIRX_CHILD answers.
                        question(if ("MATIRX_CHILD" == answer?.questionType) answer?.questionContent ?: "" else "")
                        questionType(answer?.questionType?:"")
                    }
                }
            }
        }
    }
}
