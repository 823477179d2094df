/*
 * Shows today's training check-in summary so a patient can share it with a doctor, either as a
 * WeChat image or as a saved picture. bindView wires the clicks and asks the presenter to load the
 * data, which comes back later through showShareDoctor. That callback fills the card and stores
 * the bean. Both export paths refuse to run until the bean is set, then render the llShareDoctor
 * layout to a bitmap, so the export is whatever the card shows at that moment. Clicks are
 * throttled to one per second and tied to the activity lifecycle.
 */
package com.tortezo.qykf.model.sharedoctor

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.TodayTrainBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.utils.DownLoadUtils
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import com.tortezo.qykf.common.view.ViewUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

/**
 * 该类主要作用：分享给医生界面
 */
class ShareDoctorActivity : BaseKtMvpActivity<ShareDoctorContract.View, ShareDoctorPresenter>(), ShareDoctorContract.View,
                            View.OnClickListener {
    /**
     * WeChat API handle, created and registered again on every share attempt.
     */
    private var api: IWXAPI? = null
    override fun getContentViewLayout(): Int = R.layout.activity_share_doctor
    /**
     * Stays null until the presenter's load succeeds; both the share and download paths check it
     * before capturing the card.
     */
    var bean :TodayTrainBean?=null
    /**
     * 绑定View
     */
    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.titleName).text = "分享给医生"
        findViewById<LinearLayout>(R.id.llShareDoctorWx).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llShareDoctorDownload).setOnClickListener(this)
        // Starts the asynchronous load; the card is filled only when showShareDoctor is called
        // back.
        presenter.patientTodayShareDoctor()
        //微信点击
        RxView.clicks(findViewById<LinearLayout>(R.id.llShareDoctorWx))
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose<Any>(bindToLifecycle<Any>())
                .subscribe(ErrorSubscriber.log(io.reactivex.functions.Consumer<Any> { _ -> wxShare() }))

        //下载点击
        RxView.clicks(findViewById<LinearLayout>(R.id.llShareDoctorDownload))
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose<Any>(bindToLifecycle<Any>())
                .subscribe(ErrorSubscriber.log(io.reactivex.functions.Consumer<Any> { _ ->
                    if(bean==null){
                        PaiToast.builder().buildText("图片信息不能为空").setTime(0).show(context)
                        return@Consumer
                    }
                    // Captures the rendered card layout, so the saved image holds the fields set
                    // in showShareDoctor.
                    val bitmap = ViewUtils.viewToBitmap(findViewById<LinearLayout>(R.id.llShareDoctor))
                    DownLoadUtils.saveBitmap(this,bitmap)
                }))
    }

    override fun createPresenter(): ShareDoctorPresenter = ShareDoctorPresenter()

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun showShareDoctor(bean: TodayTrainBean) {
        this.bean=bean  //赋值给全局做图片点击下载的应用
        findViewById<TextView>(R.id.tvShareDoctorName).text = bean.item?.name
        findViewById<TextView>(R.id.tvShareDoctorClockDay).text = "我已打卡训练 ${bean.item?.punchCard}天"      //打卡训练的天数
        findViewById<TextView>(R.id.tvShareDoctorTrainTime).text = "${bean.item?.trainTime}分钟"                 //训练多长时间
        ImageLoad.get().load(context as Activity, bean.item?.code, findViewById<ImageView>(R.id.ivShareDoctorCode), 0)          //二维码加载

        // Clearing first keeps rows from piling up if showShareDoctor runs more than once.
        findViewById<LinearLayout>(R.id.llShareDoctorTrain).removeAllViews()     //打卡训练布局中移除所有View
        // If item or actions is null, the training list simply stays empty.
        bean.item?.actions?.forEach {
            // Inflated with a null parent, so the row gets default layout params from addView.
            val item = LayoutInflater.from(App.app).inflate(R.layout.item_train, null)
            ShareDoctorItem(this, item).setShareDoctorItem(it)
            findViewById<LinearLayout>(R.id.llShareDoctorTrain)?.addView(item)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
        }
    }

    /**
     * 微信分享
     */
    private fun wxShare() {
        if(bean==null){
            PaiToast.builder().buildText("分享信息不能为空").setTime(0).show(context)
            return
        }
        // If WeChat is not installed, a toast is shown and nothing is sent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        api?.registerApp("YOUR_WX_APP_ID")
        // If api is null, this check is skipped and the safe call on sendReq does nothing.
        if (api != null && !api!!.isWXAppInstalled) {
            PaiToast.builder().buildText("您未安装微信，请先安装微信").setTime(0).show(context)
            return
        }
        val llShareDoctorBitmap = ViewUtils.viewToBitmap(findViewById<LinearLayout>(R.id.llShareDoctor))
        val imageObj = WXImageObject(llShareDoctorBitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imageObj
        // The thumbnail is always 100x100, so a 720x1280 capture is squashed to a square; it must
        // be built before the source bitmap is recycled.
        val thumbBmp = Bitmap.createScaledBitmap(llShareDoctorBitmap, 100, 100, true)
        llShareDoctorBitmap.recycle()
        // Passing true recycles the thumbnail once it has been encoded.
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        // The millisecond timestamp gives each request its own transaction string.
        req.transaction = "img" + System.currentTimeMillis()
        req.message = msg
        // Targets a WeChat chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api?.sendReq(req)
    }

    /**
     * Bitmap转byteArray
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    companion object {
        const val ROUTE_PATH = "/sharedoctor/ShareDoctorActivity"
    }
}
