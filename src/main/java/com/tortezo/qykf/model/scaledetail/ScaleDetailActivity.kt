/*
 * Runs a questionnaire one question at a time: the presenter loads a ScaleAnswerBean for configId,
 * and showScaleDetail restarts at the first question. setCurrentScaleAnswer rebuilds the
 * ScaleDetailController list from the question at currentIndex, switches the previous, next and
 * submit buttons and resizes the progress bar. Answer clicks, matrix cell clicks, the date picker
 * and contentRefresh write selections or text straight into the loaded question objects. On next
 * or submit, onNextAnswer validates the current question, addQuestion gathers its selections into
 * answers and sends them through the presenter, and commitSuccess either advances or opens the
 * result page and finishes.
 */
package com.tortezo.qykf.model.scaledetail

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.Answer
import com.tortezo.qykf.common.response.Question
import com.tortezo.qykf.common.response.ScaleAnswerBean
import com.tortezo.qykf.common.response.VerifyDataBean
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.utils.NumberFormatUtils
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.view.list.SimpleRefreshRecyclerView
import com.tortezo.qykf.model.my.HistoryTrainFragment
import java.util.Calendar
import java.util.Date

class ScaleDetailActivity : BaseKtMvpActivity<ScaleDetailContract.View, ScaleDetailPresenter>(),
        ScaleDetailContract.View,View.OnClickListener {
    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    companion object {
        const val CONFIG_ID="configId"
        /**
         * Lives in the companion, so it is shared by all instances; each value emitted is stored
         * as answerContent of the question at currentIndex by the subscription in bindView, which
         * bindToLifecycle ties to this activity's lifecycle.
         */
        val contentRefresh:Output<String> = Output.create()
        const val ROUTE_PATH= "/scaledetail/ScaleDetailActivity"
    }

    /*
        选择时间
     */
    var pickerView:TimePickerView ?= null


    override fun createPresenter(): ScaleDetailPresenter {
        return ScaleDetailPresenter()
    }

    var scaleAnswerBean: ScaleAnswerBean?=null

    private var layoutManager: LinearLayoutManager?=null
    var verifyData:VerifyDataBean?=null


    private var controller: ScaleDetailController?=null

    @JvmField
    var configId: String? = ""


    /**
     * Index into scaleAnswerBean.item.questions of the question on screen; set to 0 on load and
     * moved by one by previous, next and commits. Every read treats null as 0.
     */
    var currentIndex:Int? = 0

    /**
     * Holds just the current question, and is the list handed to the controller.
     */
    var questions: MutableList<Question>? = ArrayList()

    /**
     * Same Answer objects as the current question's answers list, so toggling isSelect here
     * changes the loaded question as well.
     */
    private var answerInfo: MutableList<Answer>? = ArrayList()

    /**
     * Buffer filled by addQuestion for one submission; cleared before each use.
     */
    var answers: MutableList<Answer>? = ArrayList()

    override fun getContentViewLayout(): Int =R.layout.activity_scale_detail

    override fun bindView(savedInstanceState: Bundle?) {
        val iv_back = findViewById<ImageView>(R.id.ivBack) as ImageView
        iv_back.setOnClickListener(this)

        (findViewById<TextView>(R.id.tvScaleDetailNext)).setOnClickListener(this)
        (findViewById<TextView>(R.id.tvScaleDetailPreview)).setOnClickListener(this)
        (findViewById<TextView>(R.id.tvScaleDetailSure)).setOnClickListener(this)
        // An empty id is sent when no configId was passed; the loaded data comes back through
        // showScaleDetail.
        this.presenter.scaleDetail(configId ?: "")
        contentRefresh.valueChange().compose(bindToLifecycle()).subscribe {
            // Uses currentIndex at the moment of the emission, so text goes to whichever question
            // is shown then.
            scaleAnswerBean?.item?.questions?.get(currentIndex ?: 0)?.answerContent=it

        }
        initRecycler()

    }

    private fun initRecycler() {
        (findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview)).setRefreshEnabled(false)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview)).layoutManager = layoutManager
        // Answer row click: position indexes answerInfo. CHOICE clears every row and selects the
        // clicked one; CHOICE_MULTIPLE flips only the clicked row, so clicking row 2 twice leaves
        // it unselected. FILL_ONE and other types change nothing but still trigger a rebuild.
        controller = ScaleDetailController(this){item, holder, view, position ->
            if (answerInfo!=null){
                when(scaleAnswerBean?.item?.questions?.get(currentIndex ?: 0)?.questionType){
                    "CHOICE"->{
                        answerInfo?.forEachIndexed { index, answer ->
                            answer?.isSelect=false
                            if (index==position){
                                answer?.isSelect=true
                            }
                        }
                    }
                    "FILL_ONE"->{
                    }
                    "CHOICE_MULTIPLE"->{
                        answerInfo?.forEachIndexed { index, answer ->
                            if (position==index){
                                if (answer!=null) {
                                    answer.isSelect = answer.isSelect != true
                                }
                            }
                        }
                    }
                }

                controller?.requestModelBuild()
            }

        }
        // Matrix cell click: flips child innerPostion of row outterPosition, then recomputes that
        // row's own isSelect from its children so isAnswer and isQuestionContent see the row as
        // answered.
        controller?.mOnClickListener = { outterPosition, innerPostion ->
            scaleAnswerBean?.item?.questions?.get(currentIndex ?: 0)?.answers?.get(outterPosition)?.childQuestions?.get(innerPostion)?.isSelect =
                    scaleAnswerBean?.item?.questions?.get(currentIndex ?: 0)?.answers?.get(outterPosition)?.childQuestions?.get(innerPostion)?.isSelect != true
            setAnswerSelect(outterPosition)
            controller?.requestModelBuild()
        }
        // Date field click: the picker opens on today's date, and the chosen date is stored on the
        // current question rather than by the passed position.
        controller?.mOnClickListener1 = {
            //选择时间
            val selectedDate = Calendar.getInstance()
            selectedDate.time = Date(System.currentTimeMillis())
            showDatePicker(selectedDate,it)
        }
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setController(controller!!)

    }

    private fun setAnswerSelect(outterPosition:Int) {
        val question = scaleAnswerBean?.item?.questions?.get(currentIndex ?: 0)?.answers
        question?.get(outterPosition)?.isSelect=getAnswerIsSelect(outterPosition)
    }

    // 矩阵题：该行只要有一个子选项被选中即视为已选
    private fun getAnswerIsSelect(outterPosition:Int):Boolean {
        val question = scaleAnswerBean?.item?.questions?.get(currentIndex ?: 0)?.answers
        val question1 = question?.get(outterPosition)?.childQuestions
        // A row without a child list counts as unselected.
        return question1?.any { it?.isSelect == true } == true
    }

    /**
     * 选择时间
     */
    private fun showDatePicker(selectedDate: Calendar,currentPostion:Int) {
        // Stores the picked date, formatted by DateTimeUtils, as the current question's text
        // answer; a null date is formatted as time 0.
        val builder = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            scaleAnswerBean?.item?.questions?.get(currentIndex ?: 0)?.answerContent = DateTimeUtils.getDateTimeString(date?.time ?: 0L).toString()
            controller?.requestModelBuild()
        })
        // Allowed range runs from 100 years ago plus one day up to now, so future dates cannot be
        // chosen.
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -100)
        startDate.add(Calendar.DATE, 1)
        val endDate = Calendar.getInstance()
        builder
                .setDate(selectedDate)//selectedDate
                .setLayoutRes(R.layout.date_picker_dialog, object : CustomListener {
                    override fun customLayout(v: View?) {

                        // returnData hands the current selection to the OnTimeSelectListener
                        // before the dialog closes.
                        v?.findViewById<TextView>(R.id.tv_finish)?.setOnClickListener {
                            pickerView?.returnData()
                            pickerView?.dismiss()
                        }

                    }

                })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("年", "月", "日", "", "", "")
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(true)
        // The picker is built only on first use; later calls reuse it, so builder settings made on
        // those calls are not applied to it.
        if (pickerView == null) {

            pickerView = builder.build()
        }

        pickerView?.show()//弹出时间选择器
    }

    /**
     * 设置进度
     */
    private fun setCurrentProgress() {
        // Posted so the full-width bar has been laid out and its width is known.
        findViewById<ImageView>(R.id.ivScaleDetailUnSelectProgress).post {
            val selectProgress = findViewById<ImageView>(R.id.ivScaleDetailSelectProgress)
            val layoutParams = findViewById<ImageView>(R.id.ivScaleDetailSelectProgress).layoutParams
            // Width is (index + 1) / question count, taken to 2 decimals by NumberFormatUtils.div,
            // times the full bar width; for example, question 2 of 8 gives 0.25 × 400 px = 100 px.
            layoutParams.width = ((NumberFormatUtils.div("${currentIndex?.plus(1)}","${scaleAnswerBean?.item?.questions?.size}", 2).toDouble() * findViewById<ImageView>(R.id.ivScaleDetailUnSelectProgress).width).toInt())
            selectProgress.layoutParams = layoutParams
        }

    }

    override fun showScaleDetail(scaleAnswerBean: ScaleAnswerBean) {
        findViewById<SimpleRefreshRecyclerView>(R.id.recyclerview).setRefreshing(false)
        // The refresh indicator is stopped first; a response with no item leaves the current state
        // as it was.
        if (scaleAnswerBean.item == null) {
            return
        }
        // New data always restarts at the first question.
        currentIndex=0
        this.scaleAnswerBean = scaleAnswerBean
        setCurrentScaleAnswer(currentIndex ?: 0)

    }

    override fun commitSuccess(isLast:Boolean) {
        //如果是点击最后一次，提交完成成功之后直接跳转到评估报告页面
        if (isLast){
            HistoryTrainFragment.scaleRefresh?.modify(0)
            RouterHelper.openScaleResultActivity(this,configId)
            setResult(Activity.RESULT_OK)
            finish()
        }else {
            // The next button is hidden on the last question, so an advance reached through it
            // stays inside the list.
            currentIndex = currentIndex?.plus(1)
            setCurrentScaleAnswer(currentIndex ?: 0)
        }

    }

    /**
     * The parameter shadows the field of the same name. The controller list and both local lists
     * are cleared before the question at that index is loaded, so only that question is shown.
     */
    private fun setCurrentScaleAnswer(currentIndex: Int) {
        questions?.clear()
        controller?.clearList()
        answerInfo?.clear()
        val currentQuestion = scaleAnswerBean?.item?.questions?.get(currentIndex)
        if (currentQuestion != null) {
            questions?.add(0, currentQuestion)
        }
        currentQuestion?.answers?.let { answerInfo?.addAll(it) }
        // Previous is hidden on the first question; on the last one, the submit button replaces
        // next.
        if (currentIndex==0){
            findViewById<TextView>(R.id.tvScaleDetailPreview).visibility= View.GONE
        }else{
          findViewById<TextView>(R.id.tvScaleDetailPreview).visibility= View.VISIBLE
        }

        if (scaleAnswerBean?.item?.questions?.size ==currentIndex+1){
            findViewById<TextView>(R.id.tvScaleDetailNext).visibility= View.GONE
            findViewById<TextView>(R.id.tvScaleDetailSure).visibility= View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tvScaleDetailSure).visibility= View.GONE
            findViewById<TextView>(R.id.tvScaleDetailNext).visibility= View.VISIBLE
        }
        // Both can be gone only for a one-question scale, since previous is hidden only at index 0
        // and next only at the last index.
        if (findViewById<TextView>(R.id.tvScaleDetailNext).visibility==View.GONE&&findViewById<TextView>(R.id.tvScaleDetailPreview).visibility==View.GONE){
            findViewById<LinearLayout>(R.id.llScaleDetailBottom).visibility = View.GONE
        }
        // 矩阵题未提交过时，为每一行答案复制一份子问题作为选项
        if ("MATIRX" == currentQuestion?.questionType){


            currentQuestion?.answers?.forEach {
                // isCommit is set only by addQuestion, so when the user returns to a submitted
                // matrix question its rows keep their selections instead of receiving fresh
                // copies.
                if (currentQuestion?.isCommit==null){
                    val list: MutableList<Question>? = ArrayList()
                    it?.childQuestions = list
                    currentQuestion?.childQuestions?.forEach {t->
                        if (t!=null){
                            // Each row gets its own copies, so selecting a cell in one row does
                            // not select the same cell in another; null strings and lists become
                            // empty, and score defaults to "0".
                            it?.childQuestions?.add(Question(t.answers ?: ArrayList(),t.childQuestions ?: ArrayList(),t.createTime ?: "",t.creatorId ?: "",t.delete,t.hospitalId ?: "",t.id ?: "",t.operatorId ?: "",t.qaId ?: "",t.question ?: "",t.questionIds ?: "",t.questionType ?: "",t.sort,t.trigger,t.triggers ?: ArrayList(),t.updateTime ?: "",t.verifyData ?: "",t.isSelect,t.answerContent ?: "",t.answerId ?: "",t.groupId ?: "",t.patientId ?: "",t.patientQaConfigId ?: "",t.questionContent ?: "",t.questionId ?: "",t.score ?: "0",t.unit ?: "",false))
                        }
                    }
                }
            }
        }
        // Progress and list are refreshed after the matrix copies exist, so the controller renders
        // the prepared rows.
        setCurrentProgress()
        controller?.appendList(questions,1,false)
    }

    override fun onClick(p0: View?) {
        when(p0?.id){

            R.id.ivBack ->finish()
            R.id.tvScaleDetailNext ->{
                onNextAnswer(false)
            }
            R.id.tvScaleDetailPreview ->{
                // Going back neither resubmits nor clears anything; selections stay on the loaded
                // question objects.
                currentIndex = currentIndex?.minus(1)
                setCurrentScaleAnswer(currentIndex ?: 0)
            }
            R.id.tvScaleDetailSure ->{
                //提交答案
                onNextAnswer(true)

            }
        }
    }

    private fun onNextAnswer(isLast:Boolean) {
        // Must run first: isAnswer parses verifyData for the current question, and the length
        // check and the required flag below read that parsed value.
        val isAnswer = isAnswer()
        if (!isAnswer){
            PaiToast.builder().buildText("此项为必答项").setTime(0).show(this)
            return
        }
        //判断是否是填空题且：填写了必填项的检验
        val currentQuestion = scaleAnswerBean?.item?.questions?.get(currentIndex ?: 0)
        // The length rule applies only to FILL_ONE when min or max is set. With min 2 and max 5,
        // empty text fails (0 < 2), "abcdef" fails, and "abc" passes; a missing max means no upper
        // limit and a missing min means 0.
        if (currentQuestion?.questionType=="FILL_ONE"&&(!verifyData?.max.isNullOrEmpty()||!verifyData?.min.isNullOrEmpty())){
            val length = currentQuestion?.answerContent?.length ?: 0
            if ((!(currentQuestion?.answerContent.isNullOrEmpty())&&(length > (verifyData?.max?.toInt() ?: Int.MAX_VALUE)))||(length<verifyData?.min?.toInt()?:0)){
                PaiToast.builder().buildText("输入长度在${verifyData?.min}到${verifyData?.max}之间").setTime(0).show(this)
                return
            }
        }
        // Required questions are always submitted. Optional ones are submitted only if they have
        // content; otherwise the last question finishes and any other question is skipped.
        if (verifyData?.isRequired == true){
            addQuestion(isLast)
        }else{
            if (isLast && !isQuestionContent()){
                HistoryTrainFragment.scaleRefresh?.modify(0)
                RouterHelper.openScaleResultActivity(this,configId)
                setResult(Activity.RESULT_OK)
                finish()
            }else{
                if (!isQuestionContent()){
                    currentIndex = currentIndex?.plus(1)
                    setCurrentScaleAnswer(currentIndex ?: 0)
                }else{
                    addQuestion(isLast)
                }
            }
        }
    }

    /**
     * Builds the payload by type: FILL_ONE gives one entry with the typed text, or none if it is
     * empty; MATIRX gives one entry per selected cell across all rows; other types give one entry
     * per selected answer.
     */
    private fun addQuestion(isLast:Boolean) {

        answers?.clear()
        val currentQuestion = scaleAnswerBean?.item?.questions?.get(currentIndex ?: 0)
        if (currentQuestion?.questionType == "FILL_ONE") {
            if (!currentQuestion?.answerContent.isNullOrEmpty()) {
                answers?.add(Answer().apply {
                    this.questionId = currentQuestion?.id
                    this.sort = currentQuestion?.sort
                    this.answerContent = currentQuestion?.answerContent
                    this.questionContent = currentQuestion?.question
                    this.answerId = currentQuestion?.id
                    this.score = currentQuestion?.score
                })
            }


        } else if (currentQuestion?.questionType == "MATIRX") {
            currentQuestion?.answers?.forEach { answer ->
                answer?.childQuestions?.forEach {
                    if (it.isSelect) {
                        answers?.add(Answer().apply {
                            this.questionId = currentQuestion?.id
                            this.sort = it.sort
                            this.answerId = it.id
                            this.score = it.score
                            // For a matrix cell, the row description becomes the question text and
                            // the cell's own text becomes the answer.
                            this.questionContent = answer?.description
                            this.answerContent = it.question
                        })
                    }
                }

            }
        } else {
            currentQuestion?.answers?.forEach { answer ->
                if (answer?.isSelect == true) {
                    answers?.add(Answer().apply {
                        this.questionId = answer.questionId
                        this.sort = currentQuestion?.sort
                        this.score = currentQuestion?.score
                        this.questionContent = currentQuestion?.question
                        this.answerContent = answer.description
                        this.answerId = answer.id
                    })
                }
            }

        }
        // Set before sending, however the request ends, so setCurrentScaleAnswer keeps matrix
        // selections when the user comes back.
        currentQuestion?.isCommit=true
        //提交答案
        if (currentQuestion != null) {
            this.presenter.patientAddService(currentQuestion.sort, answers, configId ?: "", currentQuestion.questionType ?: "", currentQuestion.id ?: "", currentQuestion.question ?: "", isLast)
        }

    }

    /**
     * Gson returns null for null or empty input. With null verifyData, isAnswer still demands an
     * answer, while onNextAnswer takes the optional branch.
     */
    private fun fromJson(jsonString:String?):VerifyDataBean?{
        return Gson().fromJson(jsonString,VerifyDataBean::class.java)
    }

    /**
     * Passes if a FILL_ONE question has text or is marked not required, or if another type has any
     * selected answer or is marked not required. An empty answers list fails even when the
     * question is optional, because the loop never runs.
     */
    private fun isAnswer():Boolean{

        val currentQuestion = scaleAnswerBean?.item?.questions?.get(currentIndex ?: 0)
        verifyData = fromJson(currentQuestion?.verifyData)
        if (currentQuestion?.questionType == "FILL_ONE") {
            if (!currentQuestion?.answerContent.isNullOrEmpty()){
                return true
            }else if (verifyData?.isRequired == false){
                return true
            }

        } else {
            currentQuestion?.answers?.forEach {
                //判断是否为必填项且答案选项是否为空
                if (it?.isSelect == true || verifyData?.isRequired == false) {
                    return true
                }
            }

        }
        return false
    }

    /**
     * Matrix questions report content when any row has a selected cell.
     */
    private fun isQuestionContent():Boolean{

        val currentQuestion = scaleAnswerBean?.item?.questions?.get(currentIndex ?: 0)
        if (currentQuestion?.questionType == "FILL_ONE") {
            if (!currentQuestion?.answerContent.isNullOrEmpty()){
                return true
            }

        } else {
            // Unlike isAnswer, this ignores verifyData and reports only whether something was
            // entered or selected.
            currentQuestion?.answers?.forEach {
                if (it?.isSelect == true ) {
                    return true
                }
            }

        }
        return false
    }

}
