/*
 * Intro screen for one scale: it shows the scale's title, description and expected duration, and
 * starts answering on tap. The bean comes from the intent extra SCALE_BEAN, which the ARouter
 * injector writes into scaleBean. bindView only reads that bean. Tapping start opens the detail
 * screen or the activity-estimate screen, depending on the bean's type. When a request-200 OK
 * result returns, the bean is passed to ScaleActivity.updateStatus so the list marks it finished,
 * and then this screen closes.
 */
package com.tortezo.qykf.model.scale

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ScaleBean
import com.tortezo.qykf.common.response.ScaleListBean
import com.tortezo.qykf.common.utils.RouterHelper

import kotlinx.android.synthetic.main.activity_scale_answer.*

@Route(path = ScaleAnswerActivity.ROUTE_PATH)
class ScaleAnswerActivity : BaseKtMvpActivity<ScaleContract.View, ScalePresenter>(),
        ScaleContract.View, View.OnClickListener {

    // Filled from the intent extra SCALE_BEAN
    @JvmField
    var scaleBean: ScaleBean? = null

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener(this)
        tvScaleAnswerDescription.text = scaleBean?.description
        tvScaleAnswerTitle.text = scaleBean?.qaName
        llScaleAnswerStart.setOnClickListener(this)
        // When there is no duration, the layout's own text stays in place.
        if (scaleBean?.duration != null) {
            tvScaleAnswerDuration?.text = "预计用时${scaleBean?.duration}分钟"
        }
    }

    override fun createPresenter(): ScalePresenter {
        return ScalePresenter()
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_scale_answer
    }

    override fun startScaleResult(scaleBean: ScaleBean) {
        TODO("Not yet implemented")
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
        TODO("Not yet implemented")
    }

    override fun showScaleList(scaleListBean: ScaleListBean) {
        TODO("Not yet implemented")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> finish()
            // Type "1" opens the detail screen and "2" the activity-estimate screen; any other
            // type, or a null bean, makes the tap do nothing.
            R.id.llScaleAnswerStart -> when (scaleBean?.type) {
                "1" -> RouterHelper.openScaleDetailActivity(this, scaleBean?.id)
                "2" -> RouterHelper.openActivityEstimateActivity(this, scaleBean?.id)
            }
        }
    }

    companion object {
        const val ROUTE_PATH = "/scale/ScaleAnswerActivity"
        const val SCALE_BEAN = "scaleBean"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The bean is published before finishing so the list can update; it is this screen's own
        // bean, and the list matches rows by its id.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            ScaleActivity.updateStatus.modify(scaleBean)
            finish()
        }
    }
}
