/*
 * Shows a shareable check-in poster for today's training and lets the user send it to WeChat or
 * save it to the gallery. bindView asks the presenter for the data, sizes the poster container and
 * wires three throttled buttons. The presenter answers through showSharePoster, which stores the
 * bean and fills the poster text. The share and download handlers check that stored bean first, so
 * a tap before data arrives only shows a toast. Sharing renders the poster view to a bitmap, wraps
 * it in a WeChat image message with a 100x100 PNG thumbnail and sends it through the WeChat SDK.
 */
package com.tortezo.qykf.model.clockshare

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.chubei.common.utils.getDp
import com.jakewharton.rxbinding2.view.RxView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.CacheOptionBean
import com.tortezo.qykf.common.response.TodayTrainBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.utils.DownLoadUtils
import com.tortezo.qykf.common.utils.NumberFormatUtils
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.ScreenUtils
import com.tortezo.qykf.common.view.ViewUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_share_poster.*

import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

@Route(path = SharePosterActivity.ROUTE_PATH)
class SharePosterActivity : BaseKtMvpActivity<ClockSharelContract.View, ClockSharePresenter>(),
        ClockSharelContract.View, View.OnClickListener {

    /**
     * Route parameter filled by the ARouter injector from the "content" string extra; it stays
     * null when the extra is absent.
     */
    @Autowired(name = CONTENT)
    @JvmField
    var content: String? = null

    /**
     * Created again on every wxShare call rather than once per activity.
     */
    private var api: IWXAPI? = null
    /**
     * Null until showSharePoster runs; wxShare and the download click treat null as "not loaded
     * yet" and stop with a toast.
     */
    private var bean: TodayTrainBean? = null

    override fun createPresenter(): ClockSharePresenter {
        return ClockSharePresenter()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_share_poster
    }

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener(this)

        presenter.patientPunchService()
        // 海报按 622:916 的比例显示
        llSharePoster.layoutParams = llSharePoster.layoutParams.also {
            // Integer arithmetic truncates: with a screen width of 1080 and 60.getDp() returning
            // 180, the height is 900 * 916 / 622 = 1325.
            it.height = (ScreenUtils.getScreenWidth(this) - 60.getDp()) * 916 / 622
        }

        // throttleFirst passes the first tap and drops further taps for one second, and
        // bindToLifecycle ends the subscription with the activity's lifecycle.
        RxView.clicks(llSharePosterWx).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).subscribe(ErrorSubscriber.log {
                    wxShare(SendMessageToWX.Req.WXSceneSession)
                })

        RxView.clicks(llSharePosterPyq).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).subscribe(ErrorSubscriber.log {
                    wxShare(SendMessageToWX.Req.WXSceneTimeline)
                })

        RxView.clicks(llSharePosterDownload).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).subscribe(ErrorSubscriber.log {
                    if (bean == null) {
                        PaiToast.builder().buildText("图片信息不能为空").setTime(Toast.LENGTH_SHORT).show(context)
                    } else {
                        DownLoadUtils.saveBitmap(this, ViewUtils.viewToBitmap(llSharePoster))
                    }
                })
    }

    override fun showCommitSuccess() {
        TODO("Not yet implemented")
    }

    override fun showCacheOpinion(cacheOption: CacheOptionBean) {
        TODO("Not yet implemented")
    }

    override fun showSharePoster(bean: TodayTrainBean) {
        this.bean = bean

        // finishTime is divided by 60 to two decimals and then rounded up, so a quotient of 2.08
        // is shown as 3.
        tvSharePosterTime.text = ceil(NumberFormatUtils.div(bean.item.finishTime.toString(), 60.toString(), 2).toDouble()).toInt().toString()
        // The safe calls here pass null to the TextView when a field is missing, and the view then
        // shows empty text.
        tvSharePosterList.text = bean.item?.finishList?.toString()

        tvSharePosterCollection.text = bean.item?.collectionNum?.toString()
        tvSharePosterClockDay.text = "今日是我打卡训练 第${bean.item?.day}天"

        // The quote is shown only for non-empty content; otherwise the view keeps the visibility
        // set in the layout.
        if (!content.isNullOrEmpty()) {
            tvSharePosterContent.visibility = View.VISIBLE
            tvSharePosterContent.text = "\"${content}\""
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivBack -> finish()
        }
    }

    /**
     * shareType is a SendMessageToWX.Req scene constant, either the chat scene or the timeline
     * scene.
     */
    private fun wxShare(shareType: Int) {
        if (bean == null) {
            PaiToast.builder().buildText("分享信息不能为空").setTime(Toast.LENGTH_SHORT).show(context)
            return
        }

        val appId = "WX_APP_ID_PLACEHOLDER"

        api = WXAPIFactory.createWXAPI(this, appId, true)
        api?.registerApp(appId)

        // Only an explicit false stops the share; a null api skips this check.
        if (api?.isWXAppInstalled == false) {
            PaiToast.builder().buildText("您未安装微信，请先安装微信").setTime(Toast.LENGTH_SHORT).show(context)
            return
        }

        val bitmap = ViewUtils.viewToBitmap(llSharePoster)
        val imageObject = WXImageObject(bitmap)

        val msg = WXMediaMessage().also {
            it.mediaObject = imageObject // 设置图片数据的接口
            // The thumbnail is a fixed 100x100 scaled copy with filtering on, whatever the
            // poster's aspect ratio.
            val thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true) // 设置图片缩略图
            bitmap.recycle()
            it.thumbData = bmpToByteArray(thumbBmp, true)
        }

        val req = SendMessageToWX.Req()
        // A timestamp-based transaction id lets each request be told apart from others in the
        // SDK's response.
        req.transaction = "img" + System.currentTimeMillis()
        req.message = msg
        req.scene = shareType
        api?.sendReq(req)
    }

    /**
     * Encodes as PNG, which ignores the quality value, and optionally recycles the source
     * afterwards. The bytes are copied out before close, so a failing close is only logged and the
     * result is still returned.
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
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

        const val ROUTE_PATH = "/clockShare/SharePosterActivity"

        /** 参数 */
        const val CONTENT = "content"
    }
}
