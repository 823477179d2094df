/*
 * Shows the evaluation result screen, which is reached through an ARouter route carrying configId.
 * bindView asks the presenter for the finished result and sets up the list. The presenter answers
 * through showEstimateResult, which copies the total score onto the first entry and passes all
 * entries to the Epoxy controller as page one.
 */
package com.tortezo.qykf.model.estimate

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ScaleResultBean
import kotlinx.android.synthetic.main.activity_estimate_result.*

/**
 * 评估结果
 */
@Route(path = EstimateResultActivity.ROUTE_PATH)
class EstimateResultActivity : BaseKtMvpActivity<EstimateResultContract.View, EstimateResultPresenter>(),
    EstimateResultContract.View, View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/estimateresult/EstimateResultActivity"
        const val CONFIG_ID = "configId"
    }

    @Autowired
    @JvmField var configId: String? = ""

    private var controller:EstimateResultController? = null

    private var layoutManager: LinearLayoutManager? = null

    override fun getContentViewLayout(): Int = R.layout.activity_estimate_result

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener(this)
        titleName.text = "评估结果"

        // A null configId is sent to the presenter as an empty string.
        presenter.patientFindFinishInfo(configId ?: "")
        initRecycler()
    }

    private fun initRecycler() {
        recyclerview.setRefreshEnabled(false)
        layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        recyclerview.layoutManager = layoutManager
        controller = EstimateResultController(this)
        recyclerview.setController(controller!!)
    }

    override fun createPresenter(): EstimateResultPresenter {
        return EstimateResultPresenter()
    }

    override fun examinationComplete() {
        TODO("Not yet implemented")
    }

    override fun showEstimateResult(scaleResultBean: ScaleResultBean) {
        val list = scaleResultBean.list

        if ((list?.size ?: 0)>0){
            // The total score is shown on the first row only: with entries [a, b] and score "12",
            // a.question.score becomes "12". A null score writes "", and an empty or null list is
            // left untouched.
            list?.get(0)?.question?.score = scaleResultBean.score?:""
        }

        // Page number 1 makes the controller replace any earlier entries instead of appending to
        // them.
        controller?.appendList(scaleResultBean.list,1,false)
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ivBack -> finish()
        }
    }
}
