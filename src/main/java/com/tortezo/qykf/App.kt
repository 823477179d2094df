/*
 * Sets up the process on launch and tracks open activities. onCreate stores the instance in the
 * companion field, then configures routing, networking and video playback. Crash reporting and
 * messaging start only when SharedUtils.isAgreement() holds, or when initSdk is called later.
 * Activities are tracked in insertion order, and the newest one is treated as the top.
 */
package com.tortezo.qykf

import android.app.Activity
import android.app.Application
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.tortezo.qykf.common.utils.SharedUtils
import com.tortezo.qykf.data.http.ApiHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions
import com.tencent.bugly.crashreport.CrashReport
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class App : Application(){
    private val activityList: MutableList<Activity> = ArrayList()
    /**
     *Activity  添加
     */
    fun addActivity(activity: Activity?) {
        // Null and already-tracked activities are skipped, so each activity appears at most once.
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity)
        }
    }

    /**
     * The most recently added activity wins: after adding A and then B, this returns B. It returns
     * null when the list is empty.
     */
    fun getTopActivity(): Activity? {
        return if (activityList.isEmpty()) {
            null
        } else activityList[activityList.size - 1]
    }

    /**
     * An untracked activity is left running; a tracked one is removed from the list and then
     * finished.
     */
    fun removeActivity(activity: Activity) {
        if (activityList.contains(activity)) {
            activityList.remove(activity)
            activity.finish()
        }
    }

    /**
     * Entries stay in the list after they are finished.
     */
    fun removeAllActivity() {
        for (activity in activityList) {
            activity.finish()
        }
    }

    companion object{
        @JvmField var app: App? = null
        fun getApp(): App? = app
    }
    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        // The instance is stored before any initialiser runs, so code they reach can read App.app.
        setApp(this)
        app = getApp()
        //初始化路由
        initARouter()
        //初始化网络请求
        ApiHelper.getInstance().init(this);
        //初始化视频控件
        initVideoInfo()
        //初始化三方库
        if (SharedUtils.isAgreement())
            initSdk()

    }

    fun initSdk() {
        initBugly()
        initImSdk()
    }

    /**
     * 初始化网易云信
     */
    private fun initImSdk() {
        // SDK初始化（启动后台服务,若已经存在用户登录信息， SDK 将完成自动登录）
        val options = SDKOptions()
        options.appKey = "YOUR_NIM_APP_KEY"
        options.sessionReadAck = true // 发送消息, 若需要已读回执, 将此项置为 true
        NIMClient.config(this, null, options)
    }


    /**
     * 初始化Bugly
     */
    private fun initBugly() {
        CrashReport.initCrashReport(applicationContext,  "YOUR_BUGLY_APP_ID", true)
    }


    /**
     * 初始化播放器
     */
    private fun initVideoInfo() {
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build()
        )
    }

    /**
     * Log and debug modes are set before init so that they apply to it.
     */
    private fun initARouter() {
        ARouter.openLog()
        ARouter.openDebug()
        ARouter.init(this)
    }

    private fun getApp(): App? {
        return app
    }

    private fun setApp(app: App) {
        Companion.app = app
    }


}
