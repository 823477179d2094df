/*
 * Screen that shows a rehabilitation package's actions as swipeable fragment pages, paired with a
 * four-column selector list, and keeps the two in step. The bean and start index come in as route
 * extras. bindView sets up the list controller, then setListAdapter builds one fragment per list
 * entry and feeds the entries to the controller. A page swipe, a value from refreshIndex or a
 * direct clickItem call all go through clickItem, which marks one entry as selected, rebuilds the
 * list models and moves the pager.
 */
package com.tortezo.qykf.model.rehabilitation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.adapter.BaseTabAdapter
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ActionCompleteList
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean
import com.tortezo.qykf.common.response.PatientTrainMutualServiceBean
import com.tortezo.qykf.common.response.RehabilitationBean
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.PaiToast
import kotlinx.android.synthetic.main.activity_rehabilitation.*
import kotlinx.android.synthetic.main.layout_title.*

@Route(path = RehabilitationActivity.ROUTE_PATH)
class RehabilitationActivity : BaseKtMvpActivity<RehabilitationContract.View, RehabilitationPresenter>(), RehabilitationContract.View,
        View.OnClickListener {
    override fun getContentViewLayout() = R.layout.activity_rehabilitation
    override fun createPresenter() = RehabilitationPresenter()
    var baseTabAdapter: BaseTabAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var rehabilitationController: RehabilitationController? = null
    // Filled by ARouter from the extra named bean; it stays null if that extra was not sent.
    @JvmField
    @Autowired(name = "bean")
    var subpackageServiceBean: PatientSubpackageServiceBean? = null

    @JvmField
    @Autowired(name = "index")
    var index: Int? = 0

    var fragmentList: MutableList<Fragment>? = ArrayList()

    companion object {
        const val ROUTE_PATH = "/rehabilitation/RehabilitationActivity"
        const val BEAN = "bean"
        const val INDEX = "index"
        // Lives in the companion, so all instances share it; each index it emits after bindView
        // subscribes is routed to clickItem.
        val refreshIndex: Output<Int> = Output.create<Int>()

    }


    override fun showRehabilitation(rehabilitationBean: RehabilitationBean) {
        TODO("Not yet implemented")
    }

    // Replaces the bean, then rebuilds the pages and list entries from it through setListAdapter.
    override fun showPatientProgress(subpackageServiceBean: PatientSubpackageServiceBean) {
        this.subpackageServiceBean = subpackageServiceBean
        setListAdapter()
    }

    override fun showPatientTrainMutualService(rehabilitationBean: PatientTrainMutualServiceBean, isShow: Boolean) {
        TODO("Not yet implemented")
    }

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener(this)
        recyclerview.setRefreshEnabled(false)
        // Only an empty list closes the screen. With a null bean or a null list, the check
        // compares null with 0, which is false, so setup continues with no pages.
        if (subpackageServiceBean?.list?.size == 0) {
            PaiToast.builder().buildText("当前康复计划已完成").setTime(0).show(this)
            finish()
            return
        }
        layoutManager = GridLayoutManager(this, 4)
        recyclerview.layoutManager = layoutManager
        // The controller must exist before setListAdapter runs, because that method appends the
        // list entries to it.
        rehabilitationController = RehabilitationController(this)
        recyclerview?.setController(this.rehabilitationController!!)
        rehabilitationController?.setLoadingMessage(
                R.string.loading, R.string.the_end, R.string.button_reload)
        recyclerview?.requestLayout()
        setListAdapter()
        
        // The subscription passes through the base activity's bindToLifecycle before each emitted
        // index reaches clickItem.
        refreshIndex.valueChange().compose(bindToLifecycle()).subscribe {
            clickItem(it)
        }
    }

    private fun setListAdapter() {
        subpackageServiceBean?.list?.let { list ->
            list.forEach { it ->
                val instance = RehabilitationFragment.getInstance(it?.actionPackageId ?: 0)
                instance?.let {
                    fragmentList?.add(it)
                }
            }
        }

        baseTabAdapter = BaseTabAdapter(supportFragmentManager, fragmentList)
        vpRehabilitation.adapter = baseTabAdapter
        vpRehabilitation.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swiping to a page selects the list entry with the same index, keeping the list and
            // the pager aligned.
            override fun onPageSelected(position: Int) {
                clickItem(position)
            }
        })
        // A null index opens the first page, and the same fallback picks the entry marked as
        // selected below.
        vpRehabilitation.currentItem = this.index ?: 0

        // Marks the entry for the opened page as selected; getOrNull leaves an empty list
        // untouched.
        subpackageServiceBean?.list?.getOrNull(this.index ?: 0)?.isSelect = true
        rehabilitationController?.appendList(subpackageServiceBean?.list, true, false)

    }

    // Sets isSelect on the entry at position and clears it on all the others. With three entries
    // and position 1, the flags become false, true, false; a position out of range clears every
    // flag. The method then rebuilds the controller's models and moves the pager to that position.
    override fun clickItem(position: Int) {
        subpackageServiceBean?.list?.forEachIndexed { index, listBean ->
            if (position == index) {
                listBean.isSelect = true
            } else {
                listBean.isSelect = false
            }
        }
        rehabilitationController?.requestModelBuild()
        vpRehabilitation?.currentItem = position
    }

    override fun clickFoundationListItem(index: Int) {
        TODO("Not yet implemented")
    }

    override fun clickFoundationIndex(index: Int) {
        TODO("Not yet implemented")
    }

    override fun completeSuccess(id: String, isShow: Boolean) {
        TODO("Not yet implemented")
    }

    override fun showActionCompleteList(rehabilitationBean: ActionCompleteList) {
        TODO("Not yet implemented")
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    // Only the back icon is handled, and it closes the screen.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }


}
