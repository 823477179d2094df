/*
 * Turns a list of PainRankBean into Epoxy models, one per item, keyed by list position. A tap on
 * an item reports that item's index to the view.
 */
package com.tortezo.qykf.model.examinationdetail

import com.annimon.stream.Stream
import com.tortezo.qykf.common.base.EndlessLoadingController
import com.tortezo.qykf.common.response.PainRankBean
import com.tortezo.qykf.common.utils.ListHelper

class ExaminationPainRankController(private val iView:ExaminationDetailContract.View) : EndlessLoadingController() {
    fun <T> getList(): List<Any?> {
        return dataList
    }

    override fun generateModels(models: List<Any?>) {
        if(ListHelper.hasData(models)){
            // Each element is cast to PainRankBean, so a list holding any other type throws here.
            Stream.ofNullable(models)
                .forEachIndexed { index, mdl ->
                    getModel(index,mdl as PainRankBean)
                }
        }
    }

    private fun getModel(index: Int, info: PainRankBean?) {
        examinationPainRankItem {
            // Ids are positions, so Epoxy treats a reordered list as changed items rather than
            // moved ones.
            id(index.toString())
            isSelect(info?.isSelect?:false)
            painRank(info?.painRank?:0)
            clickListener { view ->
                iView.onItemClickListener(index)
            }
        }
    }
}
