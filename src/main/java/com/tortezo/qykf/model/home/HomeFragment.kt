/*
 * Drives the home screen. bindView wires the click listeners, sets up the recycler with a
 * HomeController and asks the presenter for materials page 1, progress, subpackage services and
 * base info, and onResume asks for the reminder. Each presenter result comes back through a show
 * method that keeps the bean in a field and fills the views. The four feature entries open their
 * screen at once when SharedUtils reports paid. Otherwise they call findPatientNeedPay with a code
 * from 1 to 4, and showNeedPay either opens the matching screen or shows the locked dialog.
 */
package com.tortezo.qykf.model.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpFragment
import com.tortezo.qykf.common.dialog.CommonDialog
import com.tortezo.qykf.common.dialog.CommunityDialog
import com.tortezo.qykf.common.response.HomeBaseBean
import com.tortezo.qykf.common.response.HomeMaterialsBean
import com.tortezo.qykf.common.response.HomeReminderBean
import com.tortezo.qykf.common.response.NeedPay
import com.tortezo.qykf.common.response.PageData
import com.tortezo.qykf.common.response.PatientProgressBean
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.SharedUtils
import kotlinx.android.synthetic.main.home_fragment1.*

class HomeFragment : BaseKtMvpFragment<HomeContract.View, HomePresenter>(), HomeContract.View, View.OnClickListener {
    private var layoutManager: LinearLayoutManager? = null
    private var homeController: HomeController? = null
    // Filled by the subpackage overload of showPatientProgress; a null list here means there is
    // nothing to open for rehabilitation.
    var subpackageServiceBean: PatientSubpackageServiceBean? = null
    var progressBean: PatientProgressBean? = null
    var homeReminderBean: HomeReminderBean? = null
    var communityDialog: CommunityDialog? = null
    var commonDialog: CommonDialog? = null
    // Becomes true once the subpackage result has arrived, so a null list before that shows no
    // completion toast.
    var isLoad = false


    override fun bindView(root: View) {
        llHomeUserInfo.setOnClickListener(this)
        ivHomeCommunity.setOnClickListener(this)
        ivHomeEducation.setOnClickListener(this)
        recyclerview.setRefreshEnabled(false)
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerview.setLayoutManager(layoutManager)
        homeController = HomeController(this@HomeFragment)
        recyclerview.setController(homeController!!)
        // Page 1 shows no loading footer; the presenter answers through showMaterialsList.
        loadPage(1)
        presenter.patientProgress()
        presenter.patientSubpackageService()
        tvHomeRehabilitation.setOnClickListener(this)
        tvHomeExamination.setOnClickListener(this)
        tvHomeScale.setOnClickListener(this)
        tvHomePlan.setOnClickListener(this)
        // compose(bindToLifecycle()) ends these subscriptions with the fragment's lifecycle, so
        // later emissions on the shared companion streams stop reaching this presenter.
        refreshData.valueChange().compose(bindToLifecycle()).subscribe {
            presenter.patientSubpackageService()
        }
        cacheOption.valueChange().compose(bindToLifecycle()).subscribe {
            presenter.cacheOpinion(it)
        }
        presenter.patientHomeBaseService()
    }

    override fun onResume() {
        super.onResume()
        // Asked on every resume, so the education icon and the reminder popup follow the latest
        // server state.
        presenter.patientIndexFindReminder()
    }

    override fun showErrorView(msg: CharSequence, icon: Int) {
    }

    private fun loadPage(pageNo: Int) {
        homeController?.run {
            // Only pages after the first show the controller's loading indicator.
            if (pageNo > 1) {
                homeController?.showLoading()
            }
        }
        presenter.patientMaterialsFindList(pageNo)
    }

    companion object {
        /**
         * Companion streams are static and shared, so an emission reaches every fragment still
         * subscribed to it.
         */
        val refreshData: Output<Int> = Output.create()

        val cacheOption: Output<String> = Output.create()

        val onDestroyFinish: Output<Int> = Output.create()

        /**
         * A getter, not a stored field: each read builds a new HomeFragment.
         */
        val instance get() = HomeFragment()
    }

    override fun createPresenter(context: Context): HomePresenter {
        return HomePresenter()
    }

    override fun showPatientProgress(progressBean: PatientProgressBean) {
        this.progressBean = progressBean
        tvHomeProgress?.run {
            // Patients of type 2 count operationDay, all others dayir; for example operationDay 5
            // and allDay 30 give day 5 of 30. A null value is printed as "null".
            text = "第${if (progressBean.item?.patientType == 2) {
                progressBean.item?.operationDay
            } else {
                progressBean.item?.dayir
            }}天·共${progressBean.item?.allDay}天"
        }
        tvHomeProgressName?.run {
            text = progressBean.item?.rehName
        }
    }

    // Overload chosen by parameter type; this one rebuilds the rows of the progress list.
    override fun showPatientProgress(subpackageServiceBean: PatientSubpackageServiceBean) {
        isLoad = true
        this.subpackageServiceBean = subpackageServiceBean
        // Old rows are removed first, so a reload through refreshData does not duplicate them.
        llHomeProgress.removeAllViews()
        subpackageServiceBean.list?.forEach {
            val view = LayoutInflater.from(App.app).inflate(R.layout.item_home_progress, null)
            val homeProgressItem = HomeProgressItem(activity, view)
            homeProgressItem.setProgressItem(it)
            llHomeProgress.addView(view)
        }
    }

    override fun showMaterialsList(pageData: PageData<HomeMaterialsBean>?) {
        // Only on the first page does null or empty content hide the list and return before the
        // controller is touched; later pages always reach appendList.
        if (pageData?.current == 1) {
            if (pageData.pageContent == null) {
                recyclerview.visibility = View.GONE
                return
            } else if (pageData.pageContent.isEmpty()) {
                recyclerview.visibility = View.GONE
                return
            }
        }
        recyclerview.visibility = View.VISIBLE

        val pageNo: Int? = pageData?.current
        val hasMore: Boolean = pageData?.current == pageData?.pages
        if (!hasMore && pageData != null) pageData.current
        homeController?.appendList(pageData?.pageContent, pageNo == 1, hasMore)
        // Makes the recycler measure again after the controller's data changes.
        recyclerview.requestLayout()
    }

    override fun showHomeBase(userInfoBean: HomeBaseBean) {
        tvHomeNickName?.run {
            text = userInfoBean.item?.hello
        }
        // A missing logo is saved as an empty string, so SharedUtils never receives null.
        val logo = userInfoBean.item?.logo ?: ""
        SharedUtils.setLogo(logo)
    }

    override fun showHomeReminder(homeReminderBean: HomeReminderBean) {
        this.homeReminderBean = homeReminderBean
        // INVISIBLE rather than GONE keeps the icon's space in the layout when there is no
        // reminder text.
        val visibility = if (homeReminderBean.item?.reminder.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        ivHomeEducation?.run {
            this.visibility = visibility
        }
        // The popup needs both the server's hasReminder flag and non-empty text, and
        // patientAddReminder then follows each popup.
        if (homeReminderBean.item?.hasReminder == true && !homeReminderBean.item?.reminder.isNullOrEmpty()) {
            showDialog(homeReminderBean.item?.reminder ?: "", "")
            presenter?.patientAddReminder()
        }
    }

    override fun showNeedPay(needPay: NeedPay, toActivity: Int) {
        // This branch returns before setPaid, so the stored paid flag changes only when access is
        // allowed.
        if (needPay.item.isNeedPay && !needPay.item.isPaid) {
            showDialog("康复计划未解锁", "当前康复计划未解锁，请前往数康师小程序解锁，解锁后可正常进行康复训练")
            return
        }
        // Once this is true, onClick opens screens directly and skips the server check.
        SharedUtils.setPaid(needPay.item.isPaid)
        // Codes match onClick: 1 rehabilitation, 2 examination, 3 scale, 4 plan; any other value
        // does nothing.
        when (toActivity) {
            1 -> {
                if (subpackageServiceBean?.list == null) {
                    if (isLoad) {
                        PaiToast.builder().buildText("当前康复计划已完成").setTime(0).show(activity)
                    }
                    return
                }
                RouterHelper.openRehabilitationActivity(activity, 0, subpackageServiceBean)
            }
            2 -> RouterHelper.openExaminationActivity(activity)
            3 -> RouterHelper.openScaleActivity(activity)
            4 -> RouterHelper.openPlanActivity(activity)
            else -> {
            }
        }
    }

    private fun showCommunityDialog() {
        // Only an explicit false stops here; a missing reminder bean or hasCode goes on and builds
        // the dialog from empty strings.
        if (homeReminderBean?.item?.hasCode == false) {
            return
        }
        // The dialog is created once and shown on every tap
        if (communityDialog == null) {
            // Social values are read only when the dialog is built, so later reminder results do
            // not change it; with no activity it stays null and show does nothing.
            communityDialog = activity?.let { CommunityDialog(it, homeReminderBean?.item?.socialAvatar
                    ?: "", homeReminderBean?.item?.socialCode
                    ?: "", homeReminderBean?.item?.socialName ?: "") }
        }
        communityDialog?.show()
    }

    private fun showDialog(title: String, content: String) {
        // A new CommonDialog each call: a CommonDialog takes its texts when it is first shown.
        commonDialog = activity?.let { CommonDialog(it) }
        if (resources != null && resources.getDrawable(R.drawable.shape_black_line_4) != null) {
            commonDialog?.setTitle_2(title)?.setContent_2(content)?.setContentType(1)?.setSecondButtonText_2("我知道了")
        }
        // The dialog's only button just closes it.
        commonDialog?.setMNextListener { commonDialog?.dismiss() }
        commonDialog?.show()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Same checks as code 1 in showNeedPay, so paid and unpaid taps reach rehabilitation
            // the same way.
            R.id.tvHomeRehabilitation ->
                if (SharedUtils.isPaid()) {
                    if (subpackageServiceBean?.list == null) {
                        if (isLoad) {
                            PaiToast.builder().buildText("当前康复计划已完成").setTime(0).show(activity)
                        }
                        return
                    }
                    RouterHelper.openRehabilitationActivity(activity, 0, subpackageServiceBean)
                } else {
                    presenter.findPatientNeedPay(1)
                }
            R.id.tvHomeExamination ->
                if (SharedUtils.isPaid()) {
                    RouterHelper.openExaminationActivity(activity)
                } else {
                    presenter.findPatientNeedPay(2)
                }
            R.id.tvHomeScale -> if (SharedUtils.isPaid()) {
                RouterHelper.openScaleActivity(activity)
            } else {
                presenter.findPatientNeedPay(3)
            }
            R.id.tvHomePlan ->
                if (SharedUtils.isPaid()) {
                    RouterHelper.openPlanActivity(activity)
                } else {
                    presenter.findPatientNeedPay(4)
                }
            R.id.llHomeUserInfo -> RouterHelper.openUserInfoActivity(activity)
            // Shows the stored reminder text again without calling patientAddReminder.
            R.id.ivHomeEducation -> showDialog(homeReminderBean?.item?.reminder ?: "", "")
            R.id.ivHomeCommunity -> showCommunityDialog()
            else -> {
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment1
    }
}
