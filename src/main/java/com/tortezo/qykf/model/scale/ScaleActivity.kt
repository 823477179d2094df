/*
 * Shows the list of scales and routes taps on them. bindView wires the RecyclerView to a
 * ScaleController and asks ScalePresenter to load the list, which comes back through showScaleList
 * and is appended to the controller. The companion's updateStatus is shared with
 * ScaleAnswerActivity. After an answer succeeds there, that screen calls updateStatus.modify with
 * its bean. The subscription here then marks every row with the same id as finished and rebuilds
 * the models. Tapping a finished row opens its result through startScaleResult.
 */
package com.tortezo.qykf.model.scale

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ScaleBean
import com.tortezo.qykf.common.response.ScaleListBean
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.RouterHelper

import kotlinx.android.synthetic.main.activity_scale.*

@Route(path = ScaleActivity.ROUTE_PATH)
class ScaleActivity : BaseKtMvpActivity<ScaleContract.View, ScalePresenter>(),
        ScaleContract.View, View.OnClickListener {

    private var layoutManager: LinearLayoutManager? = null
    private var scaleController: ScaleController? = null

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener(this)
        titleName.setText("量表")
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerview.layoutManager = layoutManager
        // With no item animator, the rows swap without change animations when the models are
        // rebuilt after a status change.
        recyclerview.itemAnimator = null

        scaleController = ScaleController(this)
        recyclerview.setRefreshEnabled(false)
        recyclerview.setController(scaleController!!)
        // Starts the load; on success the data arrives in showScaleList.
        presenter.patientListService()

        // Mark the answered scale as finished and rebuild the list
        updateStatus.valueChange()
                .compose(bindToLifecycle<ScaleBean>())
                .subscribe { bean ->
                    val list = scaleController?.getList<ScaleBean>() as MutableList<ScaleBean?>
                    // Rows are matched by id, not by identity, so every entry whose id equals the
                    // answered bean's id is changed in place; the safe calls skip null entries.
                    list.forEach { o ->
                        if (o?.id == bean?.id) {
                            o?.isFinish = 2
                        }
                    }
                    // A rebuild is needed because the items were changed in place; without it the
                    // rows keep their old look.
                    scaleController?.requestModelBuild()
                }
    }

    override fun createPresenter(): ScalePresenter {
        return ScalePresenter()
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_scale
    }

    override fun startScaleResult(scaleBean: ScaleBean) {
        RouterHelper.openScaleResultActivity(this, scaleBean.id)
    }

    override fun showScaleList(scaleListBean: ScaleListBean) {
        // A null list gives null == 0, which is false, so only an empty list shows the empty view;
        // a null list goes on to appendList.
        if (scaleListBean.list?.size == 0) {
            tvScaleEmpty?.visibility = View.VISIBLE
            return
        }
        recyclerview.setRefreshing(false)
        scaleController?.appendList(scaleListBean.list, true, false)
        recyclerview.requestLayout()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> this@ScaleActivity.finish()
        }
    }

    companion object {
        const val ROUTE_PATH = "/scale/ScaleActivity"

        /**
         * It sits in the companion, so it outlasts any single activity instance and both scale
         * screens can reach it.
         */
        val updateStatus: Output<ScaleBean> = Output.create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A request-200 OK result closes this list as well.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
