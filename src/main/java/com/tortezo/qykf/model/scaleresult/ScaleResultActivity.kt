/*
 * Shows the result of a scale assessment. bindView wires the three buttons, asks the presenter for
 * the result of configId and sets up the list. The presenter then calls showScaleResult, which
 * fills the score block, enables or greys out the next button and hands the list to the
 * controller. The stored scaleResultBean later decides where the next button leads.
 */
package com.tortezo.qykf.model.scaleresult

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ScaleResultBean
import com.tortezo.qykf.common.utils.RouterHelper
import kotlinx.android.synthetic.main.activity_scale_result.*

@Route(path = ScaleResultActivity.ROUTE_PATH)
class ScaleResultActivity : BaseKtMvpActivity<ScaleResultContract.View, ScaleResultPresenter>(),
    ScaleResultContract.View, View.OnClickListener {

    companion object {
        const val ROUTE_PATH: String = "/scaleresult/ScaleResultActivity"
    }

    // Filled from the "configId" intent extra by the ARouter injector, which may set it to null;
    // that is why bindView falls back to an empty string.
    @JvmField
    @Autowired
    var configId: String? = ""
    private var controller: EstimateResult1Controller? = null
    private var layoutManager: LinearLayoutManager? = null
    // Kept so that onClick can read type and configId after the result has arrived.
    var scaleResultBean: ScaleResultBean? = null

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener(this)
        tvScaleResultNext.setOnClickListener(this)
        tvScaleResultReturnHome.setOnClickListener(this)

        presenter.scaleResult(configId ?: "")

        initRecycler()
    }

    override fun createPresenter(): ScaleResultPresenter {
        return ScaleResultPresenter()
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_scale_result
    }

    private fun initRecycler() {
        recyclerview.setRefreshEnabled(false)
        //layoutManager定义方向
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerview.setLayoutManager(layoutManager)
        controller = EstimateResult1Controller(this)
        recyclerview.setController(controller!!)
    }

    override fun showScaleResult(scaleResultBean: ScaleResultBean) {
        this.scaleResultBean = scaleResultBean

        // The score block, the result text and the orange bottom background appear only when a
        // score is present.
        if (!scaleResultBean.score.isNullOrEmpty()) {
            llScaleResultScore.visibility = View.VISIBLE

            if (!scaleResultBean.res.isNullOrEmpty()) {
                tvScaleResultRes?.text = scaleResultBean.res
            }

            llScaleResultBottom.background = resources.getDrawable(R.drawable.shape_ff6400_top_radiu_12)

            tvScaleResultScore.text = scaleResultBean.score + "分"
        }

        // The next button stays enabled only when both nextType and configId are non-empty;
        // otherwise it is disabled and its text is greyed.
        if (scaleResultBean.nextType.isNullOrEmpty() || scaleResultBean.configId.isNullOrEmpty()) {
            tvScaleResultNext.isEnabled = false
            resources?.let {
                val color = it.getColor(R.color.color_CCCCCC)
                tvScaleResultNext.setTextColor(color)
            }
        }

        // The list is shown only when its first question is of type COLLECTION. The overall score
        // is copied into that question so the controller's first row displays it, and passing page
        // 1 replaces any earlier rows.
        if ((scaleResultBean.list?.size ?: 0) > 0 && scaleResultBean.list!![0]?.question?.questionType == "COLLECTION") {
            llScaleResultList?.visibility = View.VISIBLE
            if ((scaleResultBean.list?.size ?: 0) > 0 && scaleResultBean.list!![0]?.question != null) {
                scaleResultBean.list!![0]?.question!!.score = scaleResultBean.score ?: ""
            }
            controller?.appendList(scaleResultBean.list, 1, false)
        }
    }

    // Back only closes the screen, while return home also reports RESULT_OK to the caller.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.tvScaleResultReturnHome -> {
                setResult(RESULT_OK)
                finish()
            }
            R.id.tvScaleResultNext -> {
                // Types "1" and "2" open different screens with the result's configId. Any other
                // type opens nothing, but the screen still closes.
                if (scaleResultBean?.type == "1") {
                    RouterHelper.openScaleDetailActivity(this, scaleResultBean?.configId)
                } else if (scaleResultBean?.type == "2") {
                    RouterHelper.openActivityEstimateActivity(this, scaleResultBean?.configId)
                }
                finish()
            }
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }
}
