/*
 * Shows a report screen: it asks the presenter for the configured reasons, renders one ReportItem
 * row per reason, and lets the user toggle reasons before submitting. sysConfigList and
 * reportItemList are filled together in showSysConfig, so index i in one matches index i in the
 * other. Rows call back into setSelectReason, and submit only proceeds once a reason is selected.
 */
package com.tortezo.qykf.model.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.SysConfig
import com.tortezo.qykf.common.response.SysConfigBean
import com.tortezo.qykf.common.utils.PaiToast

import kotlinx.android.synthetic.main.activity_report.*

/**
 * @describe :举报
 */
class ReportActivity : BaseKtMvpActivity<ReportContract.View, ReportPresenter>(), ReportContract.View, View.OnClickListener {

    var sysConfigList: List<SysConfig>? = null

    private var reportItemList: MutableList<ReportItem>? = mutableListOf()

    override fun bindView(savedInstanceState: Bundle?) {
        titleName.text = "举报"
        // The reason list arrives later through showSysConfig.
        presenter.findListConfig()
        ivBack?.setOnClickListener(this)
        tvReport?.setOnClickListener(this)
    }


    override fun getContentViewLayout() = R.layout.activity_report

    override fun createPresenter() = ReportPresenter()

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun showSysConfig(sysConfig: SysConfigBean) {
        sysConfigList = sysConfig.sysConfigList
        // Clearing old rows and items first keeps a repeated load from duplicating rows or
        // shifting indexes.
        llReport.removeAllViews()
        reportItemList?.clear()
        sysConfig.sysConfigList?.forEachIndexed { index, sysConfig ->
            val view = LayoutInflater.from(App.app).inflate(R.layout.item_report, null)
            // The index lets the row report which reason was tapped.
            val reportItem = ReportItem(this, index, view)
            reportItem.setReportItem(sysConfig)
            reportItemList?.add(reportItem)
            llReport?.addView(view)
        }

    }


    // Flips only the tapped reason and leaves the others alone, so several reasons can be selected
    // at once. It then repaints every row from its data; tapping index 1 twice returns it to
    // unselected.
    fun setSelectReason(index: Int) {
        sysConfigList?.forEachIndexed { i, sysConfig ->
            if (index == i) {
                sysConfig?.let {
                    sysConfig.isSelect = !(sysConfig.isSelect ?: false)
                }
            }
            val reportItem = reportItemList?.get(i)
            reportItem?.setReportSelect(sysConfig)
        }
    }

    // Returns true as soon as any reason is selected, and false when the list is null or empty.
    private fun isSelectReason(): Boolean {
        sysConfigList?.let {
            it.forEach { sysConfig ->
                if (sysConfig?.isSelect == true) return true
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.tvReport -> {
                if (isSelectReason()) {
                    PaiToast.builder().buildText("举报成功").setTime(0).show(context)
                    // Finishing waits 200 ms after the toast is shown.
                    tvReport?.postDelayed({
                        finish()
                    }, 200)
                } else {
                    PaiToast.builder().buildText("请选择举报原因").setTime(0).show(context)
                }

            }
        }
    }


    companion object {
        const val ROUTE_PATH = "/report/ReportActivity"
    }

}
