/*
 * Keeps a paged list of scale results and turns it into Epoxy rows. appendList and clearList
 * change the shared infoList and request a rebuild. buildModels then reads infoList and emits a
 * question row for each entry that has answers. Questions that are not of type COLLECTION and have
 * more than one answer also get one extra row per answer.
 */
package com.tortezo.qykf.model.scaleresult

import com.airbnb.epoxy.EpoxyController
import com.annimon.stream.Stream
import com.tortezo.qykf.common.response.ScaleResultList
import com.tortezo.qykf.common.utils.ListHelper
import com.tortezo.qykf.common.view.list.LoadingItem_
import com.tortezo.qykf.model.estimate.EstimateResultItem_

class EstimateResult1Controller(private val iView: ScaleResultContract.View) : EpoxyController() {
    /**
     * Created on the first appendList call and null until then; while it is null, buildModels
     * emits nothing.
     */
    private var infoList: MutableList<ScaleResultList>? = null

    var mOnClickListener: ((Int, Int) -> Unit)? = null

    @JvmField
    var loading: LoadingItem_? = null

    /**
     * Page 1 replaces the current contents and later pages append. Null or empty input adds
     * nothing, but a rebuild is still requested.
     */
    fun appendList(list: List<ScaleResultList>?, pageNum: Int, lastPage: Boolean) {
        if (infoList == null) {
            infoList = ArrayList()
        }

        if (pageNum == 1) {
            if (!infoList.isNullOrEmpty()) {
                infoList?.clear()
            }
        }

        if (!list.isNullOrEmpty()) {
            infoList?.addAll(list)
        }

        requestModelBuild()
    }

    /**
     * Returns the backing list itself, not a copy, so the caller sees later appends and clears.
     */
    fun getList(): List<ScaleResultList>? {
        return infoList
    }

    /**
     * A rebuild is requested only when something was actually removed.
     */
    fun clearList() {
        if (infoList != null && infoList?.isNotEmpty() == true) {
            infoList?.clear()
            requestModelBuild()
        }
    }

    override fun buildModels() {
        // Rows are emitted only for entries whose answers pass ListHelper.hasData. The position i
        // becomes the row id, so ids stay unique within one build.
        Stream.ofNullable(infoList).forEachIndexed { i, list ->
            if (infoList != null && ListHelper.hasData(infoList!![i].answers)) {
                EstimateResultItem_()
                    .id(i.toString())
                    .answer(list?.question?.answerContent ?: "")
                    .questionType(list?.question?.questionType ?: "")
                    .unit(list?.question?.unit ?: "")
                    .score(list?.question?.score ?: "")
                    .index(i)
                    .question(list?.question?.questionContent ?: "")
                    .addTo(this)

                // A null answers list counts as size 1, so it never expands. Example: entry 0 of a
                // type other than COLLECTION with three answers gives rows with ids "0", "0-0",
                // "0-1" and "0-2".
                if ("COLLECTION" != list?.question?.questionType && (list?.answers?.size
                        ?: 1) > 1
                ) {
                    Stream.ofNullable(list?.answers).forEachIndexed { j, answer ->
                        EstimateResultItem_()
                            .id("$i-$j")
                            .answer(answer?.answerContent ?: "")
                            .question(answer?.questionContent ?: "")
                            .addTo(this)
                    }
                }
            }
        }

    }
}
