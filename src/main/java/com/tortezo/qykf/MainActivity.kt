package com.tortezo.qykf

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.DoctorIm
import com.tortezo.qykf.common.response.DoctorImBean
import com.tortezo.qykf.common.response.NeedPay
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.SharedUtils
import com.tortezo.qykf.model.home.HomeFragment
import com.tortezo.qykf.model.message.MessageContract
import com.tortezo.qykf.model.message.MessageFragment
import com.tortezo.qykf.model.message.MessagePresenter
import com.tortezo.qykf.model.my.MyFragment
import com.tortezo.qykf.model.p2p.P2PActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

class MainActivity :BaseKtMvpActivity<MessageContract.View,MessagePresenter>(), MessageContract.View, View.OnClickListener {
    private var fragmentManager:FragmentManager? = null
    private var homeFragment: HomeFragment? = null
    private var myFragment: MyFragment? = null
    private var messageFragment: MessageFragment? = null
    private var mExitTime: Long = 0
    companion object{
        const val ROUTE_PATH = "/main/MainActivity"
        val doLogin: Output<Int> = Output.create()
        val WXLoginListener: Output<String> = Output.create()
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_main
    }
    override fun bindView(savedInstanceState: Bundle?) {
        SharedUtils.setIMIdList("")
        setSwipeBackEnable(false)
        fragmentManager = supportFragmentManager
        homeFragment = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
        myFragment = supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull()
        messageFragment = supportFragmentManager.fragments.filterIsInstance<MessageFragment>().firstOrNull()
        findViewById<LinearLayout>(R.id.llMainHome).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llMainMy).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.llMainMessage).setOnClickListener(this)
        showPagerDependButton(R.id.llMainHome)
        NIMClient.initSDK()
        regiestService(true)
        doLogin()
        doLogin.valueChange().compose(bindToLifecycle<Int?>()).subscribe{
            doLogin()
        }
    }

    var imLoginStatus:Boolean? = false
    override fun createPresenter(): MessagePresenter {
        return MessagePresenter()
    }

    private var messageObserver: Observer<List<RecentContact>> = Observer { recentContacts ->
        messageFragment?.setUnReadNum(recentContacts)
    }

    private fun regiestService(regiest:Boolean){
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageReceiverObserver, regiest)

        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(messageObserver, regiest)
    }

    override fun onDestroy() {
        super.onDestroy()
        regiestService(false)
    }

    private val messageReceiverObserver =
        Observer<List<IMMessage>> { imMessages ->
            P2PActivity.messageDataRefresh?.modify(imMessages)
            messageFragment?.setIMMessage(imMessages)
            getUnreadNum()
        }
    var totalUnReadNum:Int? = 0
    private fun getTotalUnreadNum(imIdList:MutableList<String>){
        totalUnReadNum = 0
        imIdList.forEach { imId->
            NIMClient.getService(MsgService::class.java).queryRecentContacts()
                .setCallback(object :
                    RequestCallbackWrapper<List<RecentContact>>() {
                    override fun onResult(code: Int, result: List<RecentContact>, exception: Throwable?) {
                        result.forEach {
                            if (imId == it?.contactId) {
                                totalUnReadNum = (it?.unreadCount ?: 0) + (totalUnReadNum ?: 0)
                            }
                        }
                        if (totalUnReadNum == 0){
                            findViewById<TextView>(R.id.tvCountMessage)?.visibility = View.GONE
                        }else{
                            if ((totalUnReadNum ?: 0) > 99){
                                findViewById<TextView>(R.id.tvCountMessage)?.text = "99+"
                            }else{
                                findViewById<TextView>(R.id.tvCountMessage)?.text = totalUnReadNum?.toString()
                            }
                            findViewById<TextView>(R.id.tvCountMessage)?.visibility = View.VISIBLE
                        }
                        //获取到未读消息发给适配器
                        MessageFragment.unReadNumRefresh.modify(result)
                    }
                })
        }
    }

    fun getUnreadNum(){
        val imList = SharedUtils.getIMIdList()
        if (imList.isNullOrEmpty()){
            presenter.patientImList()
        }else{
            getTotalUnreadNum(SharedUtils.getIMIdList().split(",").toMutableList())
        }
    }


    private fun doLogin() {
        val info = LoginInfo.LoginInfoBuilder.loginInfoDefault(SharedUtils.getAccount(),SharedUtils.getPassword()).build()
        NIMClient.getService(AuthService::class.java).login(info).setCallback(object : RequestCallback<LoginInfo?> {
            override fun onSuccess(result: LoginInfo?) {
                imLoginStatus = true
                messageFragment?.getRecentContacts()
                getUnreadNum()
            }
            override fun onFailed(code: Int) {
                doLogin()
                PaiToast.builder().buildText("IM登录失败，正在尝试重新登录").setTime(0).show(this@MainActivity)
                imLoginStatus = false
            }
            override fun onException(exception: Throwable?) {
                imLoginStatus = false
            }
        })
    }

    override fun showDoctorList(doctorImBean: DoctorImBean) {
        var imIdList   = ""
        doctorImBean.doctorIm.orEmpty().forEach {
            imIdList += "${it.id},"
        }
        imIdList = imIdList.substring(0,imIdList.length-1)
        SharedUtils.setIMIdList(imIdList)
        getUnreadNum()
    }

    override fun showNeedPay(needPay: NeedPay, doctorIm: DoctorIm, index: Int) {
        messageFragment?.showNeedPay(needPay, doctorIm, index)
    }

    override fun clickItem(doctorIm: DoctorIm, index: Int) {
        messageFragment?.clickItem(doctorIm, index)
    }
    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }



    /**
     * 隐藏fragment
     */
    private fun hideFragment(fragmentTransaction: FragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment!!)
        }
        if (myFragment != null) {
            fragmentTransaction.hide(myFragment!!)
        }
        if (messageFragment != null) {
            fragmentTransaction.hide(messageFragment!!)
        }

    }
    private fun showPagerDependButton(checkedId: Int) {
        val transaction = fragmentManager?.beginTransaction()
        if (transaction != null) {
            hideFragment(transaction)
            when (checkedId) {
                R.id.llMainHome -> if (homeFragment == null) {
                    homeFragment = HomeFragment.instance
                    transaction.add(R.id.fl_main, homeFragment!!)
                } else {
                    transaction.show(homeFragment!!)
                }
                R.id.llMainMy -> if (myFragment == null) {
                    myFragment = MyFragment.instance
                    transaction.add(R.id.fl_main, myFragment!!)
                } else {
                    transaction.show(myFragment!!)
                }
                R.id.llMainMessage -> if (messageFragment == null) {
                    messageFragment = MessageFragment.instance
                    transaction.add(R.id.fl_main, messageFragment!!)
                } else {
                    transaction.show(messageFragment!!)
                }
            }
            transaction.commitAllowingStateLoss()
            onTabData(checkedId)
        }
    }

    private fun onTabData(checkedId: Int) {
        findViewById<TextView>(R.id.tvMainHome).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.tvMainMy).setTextColor(resources.getColor(R.color.black))
        findViewById<ImageView>(R.id.ivMainMy).setImageResource(R.mipmap.icon_my_unselect)
        findViewById<ImageView>(R.id.ivMainHome).setImageResource(R.mipmap.icon_home_unselect)
        findViewById<ImageView>(R.id.ivMainMessage).setImageResource(R.mipmap.icon_message_unselect)
        findViewById<TextView>(R.id.tvMainMessage).setTextColor(resources.getColor(R.color.black))
        when (checkedId) {
            R.id.llMainHome -> {
                findViewById<ImageView>(R.id.ivMainHome).setImageResource(R.mipmap.icon_home_select)
                findViewById<TextView>(R.id.tvMainHome).setTextColor(resources.getColor(R.color.color_FF6400))
            }
            R.id.llMainMy -> {
                findViewById<ImageView>(R.id.ivMainMy).setImageResource(R.mipmap.icon_my_select)
                findViewById<TextView>(R.id.tvMainMy).setTextColor(resources.getColor(R.color.color_FF6400))
            }
            R.id.llMainMessage -> {
                findViewById<ImageView>(R.id.ivMainMessage).setImageResource(R.mipmap.icon_message_select)
                findViewById<TextView>(R.id.tvMainMessage).setTextColor(resources.getColor(R.color.color_FF6400))
            }
        }
    }


    /**
     * 点击回退两次关闭应用
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            mExitTime = System.currentTimeMillis()
            showMsg("再按一次退出数康师")
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.llMainHome->{
                showPagerDependButton(R.id.llMainHome)
            }
            R.id.llMainMessage->{
                showPagerDependButton(R.id.llMainMessage)
            }
            R.id.llMainMy->{
                showPagerDependButton(R.id.llMainMy)
            }
        }
    }

}
