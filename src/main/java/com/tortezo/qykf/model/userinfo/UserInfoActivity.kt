/*
 * Screen that lists case entries for the user. bindView wires the back and right buttons and
 * starts the load through the presenter. It then gives the recycler view a vertical
 * LinearLayoutManager and a UserInfoController. When the presenter later calls showUserInfo, the
 * bean's list is appended to that controller, which builds one row per entry.
 */
package com.tortezo.qykf.model.userinfo

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.UserInfoBean
import com.tortezo.qykf.common.utils.RouterHelper
import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoActivity : BaseKtMvpActivity<UserInfoContract.View, UserInfoPresenter>(), UserInfoContract.View, View.OnClickListener {

    private var layoutManager: LinearLayoutManager? = null
    private var userInfoController: UserInfoController? = null
    override fun getContentViewLayout(): Int = R.layout.activity_user_info

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener(this)
        ivRight.setOnClickListener(this)
        ivRight.visibility = View.VISIBLE

        // The load starts before the controller below is created, so showUserInfo reaches the
        // controller through a safe call.
        presenter.patientCaseService()

        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerview.layoutManager = layoutManager
        userInfoController = UserInfoController(this@UserInfoActivity)
        recyclerview.setController(userInfoController!!)
        // The three ids are the string resources for the loading, end and reload messages.
        userInfoController?.setLoadingMessage(R.string.loading, R.string.the_end, R.string.button_reload)

    }

    override fun createPresenter(): UserInfoPresenter {
        return UserInfoPresenter()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun showUserInfo(userInfoBean: UserInfoBean) {
        // Pull-to-refresh is switched off once data arrives, so the list is filled by this single
        // append.
        recyclerview?.setRefreshEnabled(false)
        userInfoController?.appendList(userInfoBean.list, true, false)
        recyclerview.requestLayout()
    }

    // Only the back and right buttons are handled here; clicks with any other id, or a null view,
    // do nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }

            R.id.ivRight -> {
                RouterHelper.openSettingActivity(this@UserInfoActivity)
            }
        }
    }

    companion object {

        const val ROUTE_PATH = "/userinfo/UserInfoActivity"
    }
}
