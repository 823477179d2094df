/*
 * Shows the patient's current case and lets the patient edit their name and birth year. bindView
 * asks the presenter for the case, and the presenter answers through showNowCase, which keeps the
 * bean and fills the views, adding one row per info entry. The two edit links open either a name
 * dialog or a year-only picker. Both send patientUpdateCase with a type code (1 for name, 2 for
 * birth in milliseconds), and showUpdateCase uses the same code to update the matching text.
 */
package com.tortezo.qykf.model.plan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpFragment
import com.tortezo.qykf.common.dialog.RealnameEditDialog
import com.tortezo.qykf.common.response.ActionBean
import com.tortezo.qykf.common.response.CaseBean
import com.tortezo.qykf.common.response.MilestoneBean
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.utils.PaiToast
import kotlinx.android.synthetic.main.fragment_case.*
import java.util.Calendar
import java.util.Date

class CaseFragment : BaseKtMvpFragment<PlanContract.View, PlanPresenter>(), PlanContract.View,
    View.OnClickListener {
    /**
     * Set only by showNowCase; until then the edit handlers fall back to an empty name and a birth
     * of 0L.
     */
    private var caseBean: CaseBean? = null

    /**
     * Built on the first showDatePicker call and kept here, because the picker's custom finish
     * button reaches it through this field to return the date and close it.
     */
    var pickerView: TimePickerView? = null
    var realnameEditDialog: RealnameEditDialog? = null

    companion object {
        fun getInstance(): CaseFragment {
            return CaseFragment()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_case
    }

    override fun bindView(root: View?) {
        // The request goes out before the click listeners are set; the answer arrives later
        // through showNowCase.
        presenter.patientNowCase()
        tvCaseNameUpdate.setOnClickListener(this)
        tvCaseBirthYearUpdate.setOnClickListener(this)
    }

    override fun createPresenter(context: Context?): PlanPresenter {
        return PlanPresenter()
    }

    override fun showAction(actionBean: ActionBean) {
        TODO("Not yet implemented")
    }

    override fun showDialog(actionBean: ActionBean) {
        TODO("Not yet implemented")
    }

    override fun showNowCase(caseBean: CaseBean) {
        this.caseBean = caseBean
        llCase.visibility = View.VISIBLE
        // Only the first info entry's operation name is shown, even when there are several
        // entries.
        tvCaseOperationName.text = caseBean.item?.infos?.getOrNull(0)?.operationName
        tvCaseRehabilitationPlan.text = caseBean.item?.rehName
        tvCaseName.text = caseBean.item?.patientName
        tvCaseBirthYear.text = DateTimeUtils.getSingleYear(caseBean.item.birth)

        // Any patientType other than 2, including a null item, hides the operation section.
        if (caseBean.item?.patientType != 2) {
            llCaseOperation?.visibility = View.GONE
        }

        caseBean.item?.infos?.let {
            it.forEach {
                // Each info entry gets its own item_scale view, inflated without a parent and
                // filled by CasePositionItem before it is appended.
                val viewScale =
                    LayoutInflater.from(App.app).inflate(R.layout.item_scale, null)
                val casePositionItem = CasePositionItem(activity, viewScale)
                casePositionItem.setCasePositionItem(it)
                llCasePosition?.addView(viewScale)
            }
        }

    }

    override fun showMilestone(milestoneBean: MilestoneBean?) {
        TODO("Not yet implemented")
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    /**
     * type uses the same codes that onClick passes to patientUpdateCase: 1 carries the new name as
     * text, and 2 carries the birth as epoch milliseconds in text, which is parsed with toLong and
     * passed to getSingleYear.
     */
    override fun showUpdateCase(type: Int, content: String) {
        PaiToast.builder().buildText("修改成功").setTime(0).show(activity)
        when (type) {
            1 -> {
                tvCaseName.text = content
            }
            2 -> {
                tvCaseBirthYear.text = DateTimeUtils.getSingleYear(content.toLong())
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCaseBirthYearUpdate -> {
                val calendar = Calendar.getInstance()
                // When no case or birth is known, the picker opens at epoch millisecond 0.
                calendar.time = Date(caseBean?.item?.birth ?: 0L)
                showDatePicker(calendar)
            }
            R.id.tvCaseNameUpdate -> {
                realnameEditDialog = RealnameEditDialog()
                realnameEditDialog?.let {
                    val name = caseBean?.item?.patientName ?: ""
                    it.setContentInfo(name)
                    it.setMEditListener {
                        // The name goes in the second argument with an empty third; the date path
                        // does the reverse, so the type code tells the presenter which slot to
                        // read.
                        presenter.patientUpdateCase(1, it, "")
                    }
                    it.show(childFragmentManager, "realnameEditDialog")
                }
            }
            else -> {
            }
        }
    }

    private fun showDatePicker(selectDate: Calendar) {
        //时间选择器
        val pvTime = TimePickerBuilder(activity,
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                    // The chosen time goes out as epoch milliseconds in text in the third slot,
                    // with type 2.
                    presenter.patientUpdateCase(2, "", date?.time.toString())
                }
            })
        //可选范围：一百年前的第二天到今天
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -100)
        // 1 表示加1天
        startDate.add(Calendar.DATE, 1)
        // The end is the current moment, so no future year can be picked.
        val endDate = Calendar.getInstance()

        pvTime.setDate(selectDate)
            .setLayoutRes(R.layout.date_picker_dialog,
                object : CustomListener {
                    override fun customLayout(v: View) {
                        val tvCommit = v.findViewById<TextView>(R.id.tv_finish)
                        tvCommit.setOnClickListener {
                            pickerView?.returnData()
                            pickerView?.dismiss()
                        }
                    }
                })
            .setType(booleanArrayOf(true, false, false, false, false, false)) //分别对应年月日时分秒 ，默认全部显示
            .setLabel("年", "", "", "", "", "")//分别对应年月日时分秒的后缀文字
            .setRangDate(startDate, endDate) //设置起始 终止时间
            .setLineSpacingMultiplier(2.0f) //设置条目间距
            .setOutSideCancelable(true) //点击外部区域可关闭弹窗
        // Only the first call builds the picker; later calls show the instance already stored.
        if (pickerView == null) {
            pickerView = pvTime.build()
        }
        pickerView?.show()
    }
}
