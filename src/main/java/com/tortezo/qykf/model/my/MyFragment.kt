/*
 * Builds the "my" screen as a two-tab training pager. bindView fills parallel lists of tab titles
 * and child fragments, wraps them in a BaseTabTitleAdapter on the child fragment manager, and
 * attaches that adapter to the ViewPager and the SlidingTabLayout so tabs and pages stay in step.
 * The remaining overrides implement MyContract.View and are where MyPresenter results arrive.
 */
package com.tortezo.qykf.model.my

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.tortezo.qykf.R
import com.tortezo.qykf.common.adapter.BaseTabTitleAdapter
import com.tortezo.qykf.common.base.BaseKtMvpFragment
import com.tortezo.qykf.common.response.ExaminationCompleteBean
import com.tortezo.qykf.common.response.HistoryChartBean
import com.tortezo.qykf.common.response.PatientProgressBean
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean
import com.tortezo.qykf.common.response.ScaleListBean
import com.tortezo.qykf.common.response.TodayTrainBean

/**
 * 我的页面fragment
 */
class MyFragment : BaseKtMvpFragment<MyContract.View, MyPresenter>(), MyContract.View , View.OnClickListener {
    /**
     * Kept parallel with fragments: the title at index i labels the fragment at index i, so both
     * lists must be filled in the same order.
     */
    private val titles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()
    private var baseTabAdapter: BaseTabTitleAdapter? = null


    companion object {
        /**
         * Each read builds a new MyFragment; nothing is cached.
         */
        val instance get() = MyFragment()
    }


    override fun bindView(root: View) {
        // Clearing first means a second bindView call still gives two tabs rather than four.
        titles.clear()
        fragments.clear()
        titles.add("今日训练")
        titles.add("历史训练")
        fragments.add(ToadyTrainFragment())
        fragments.add(HistoryTrainFragment())
        // childFragmentManager ties the page fragments to this fragment's lifecycle.
        baseTabAdapter = BaseTabTitleAdapter(childFragmentManager,fragments,titles)
        // Needs getView() to be non-null here, or the !! throws.
        view!!.findViewById<ViewPager>(R.id.vpTrain).adapter = baseTabAdapter
        // This must run after the adapter is set, because the tab layout reads its tabs from the
        // pager's adapter.
        view!!.findViewById<SlidingTabLayout>(R.id.stlTrain).setViewPager(view!!.findViewById(R.id.vpTrain))
    }

    /**
     * This layout must contain vpTrain and stlTrain.
     */
    override fun getLayoutRes(): Int = R.layout.my_fragment

    override fun onClick(view: View?) {
    }

    override fun createPresenter(context: Context): MyPresenter = MyPresenter()


    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun showTodayTrain(todayTrainBean: TodayTrainBean?) {
    }

    override fun showPatientProgress(subpackageServiceBean: PatientSubpackageServiceBean) {
        TODO("Not yet implemented")
    }

    override fun showPatientHistoryList(historyBean: ScaleListBean) {
        TODO("Not yet implemented")
    }

    override fun showScaleList(scaleListBean: ScaleListBean) {
        TODO("Not yet implemented")
    }

    override fun showExaminationComplete(examinationCompleteBean: ExaminationCompleteBean, index: Int) {
        TODO("Not yet implemented")
    }

    override fun showHistoryChart(historyChartBean: HistoryChartBean) {
        TODO("Not yet implemented")
    }

    override fun showHistoryProgress(patientProgressBean: PatientProgressBean) {
        TODO("Not yet implemented")
    }

}
