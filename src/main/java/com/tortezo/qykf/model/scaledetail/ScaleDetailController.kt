/*
 * Holds the scale's questions and turns them into an Epoxy list: a title row per question, then
 * answer rows, with child rows under matrix answers. appendList and clearList change the shared
 * infoList and request a rebuild, and buildModels reads it back. Clicks leave through three hooks:
 * the constructor listener for plain answers, mOnClickListener1 for titles and mOnClickListener
 * for matrix child rows.
 */
package com.tortezo.qykf.model.scaledetail

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.annimon.stream.Stream
import com.tortezo.qykf.common.response.Question
import com.tortezo.qykf.common.utils.ListHelper
import com.tortezo.qykf.common.view.list.LoadingItem_

class ScaleDetailController(
    private val iView: ScaleDetailContract.View,
    private val listener: OnModelClickListener<ScaleDetailContentItem_, ScaleDetailContentItem.Holder>,
) : EpoxyController() {

    /**
     * Created lazily on the first appendList call; while it is null, buildModels adds nothing.
     */
    private var infoList: MutableList<Question>? = null
    @JvmField
    var loading: LoadingItem_? = null

    var mOnClickListener: ((answerIndex: Int, childIndex: Int) -> Unit)? = null //问题点击事件
    var mOnClickListener1: ((questionIndex: Int) -> Unit)? = null
    val list: List<Question>?
        get() = infoList



    fun appendList(list: List<Question>?, pageNum: Int, lastPage: Boolean) {
        if (infoList == null) infoList = ArrayList<Question>()
        // Page 1 replaces the list, so a reload does not duplicate questions; later pages append.
        // An empty or null page still triggers a rebuild below.
        if (pageNum == 1 && infoList?.isNullOrEmpty() == false) {
            infoList?.clear()
        }
        if (!list.isNullOrEmpty()) {
            infoList?.addAll(list)
        }

        requestModelBuild()
    }

    fun clearList() {
        if (infoList != null) {
            if(infoList!!.isNotEmpty()){
                infoList?.clear()
                requestModelBuild()
            }

        }
    }

    override fun buildModels() {
        Stream.ofNullable(infoList).forEachIndexed { index, question ->
            if (infoList != null && (ListHelper.hasData(infoList!![index].answers) || question.questionType=="FILL_ONE")) {
                //添加标题问题
                scaleDetailTitleItem {
                    // Ids join the question index and id; for example, index 2 and id 17 give
                    // "2_17", keeping title rows distinct.
                    id("${index}_${question.id}")
                    title(question.question ?: "")
                    verifyData(question.verifyData ?: "")
                    answerContent(question.answerContent ?: "")
                    questionType(question.questionType ?: "")
                    clickListener(View.OnClickListener {
                        mOnClickListener1?.invoke(index)
                    })

                }
                // FILL_ONE questions show only their title row here; every other type adds one row
                // per answer.
                if (question.questionType!="FILL_ONE"){
                    question.answers?.let {
                        //添加答案
                        Stream.ofNullable(question.answers).forEachIndexed { index1, answer ->
                            scaleDetailContentItem {

                                id("answers_${index1}_${answer.id}")
                                isSelect(answer.isSelect?:false)
                                content(answer.description?:"")
                                questionType(infoList?.get(index)?.questionType?:"")
                                // The position passed on is the answer's index within its
                                // question, not the adapter position, and matrix answers swallow
                                // the click.
                                clickListener { model, parentView, clickedView, position->
                                  if( infoList?.get(index)?.questionType!="MATIRX"){
                                      listener.onClick(model, parentView, clickedView, index1)
                                  }
                                }
                            }

                            // For a matrix question each answer is followed by rows for its
                            // childQuestions, which carry their own selection state.
                            if(infoList?.get(index)?.questionType=="MATIRX"){
                                //添加填空
                                Stream.ofNullable(infoList?.get(index)?.answers?.get(index1)?.childQuestions).forEachIndexed { index2, fillOne ->
                                    scaleDetailContentItem {
                                        id("answers_${index1}childAnswer_$index2${fillOne.id}")
                                        isSelect(fillOne.isSelect)
                                        content(fillOne.question)
                                        // Reports the answer index and the child index; for
                                        // example, the third child of the first answer gives (0,
                                        // 2).
                                        clickListener { model, parentView, clickedView, position ->
                                            mOnClickListener?.invoke(index1, index2)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

}
