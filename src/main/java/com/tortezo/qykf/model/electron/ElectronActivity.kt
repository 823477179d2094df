/*
 * Lets the user pick or shoot a photo, tap three points on it, and measures the angle at the
 * middle point; the result is either handed back to the activity-estimate screen or checked and
 * uploaded. Each Uri pushed through the shared resultUri output shows the image in a square frame
 * and only then arms the touch handler. The taps fill drawViewList, and the third tap draws the
 * two lines and writes the angle into the affected field. On submit, the two route beans decide
 * the path: with neither bean, the text goes to ActivityEstimateActivity; otherwise it is
 * validated, posted through the presenter, and examinationComplete then marks the list item done.
 */
package com.tortezo.qykf.model.electron

import android.app.Activity
import android.graphics.Point
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.dialog.PhotoDialog
import com.tortezo.qykf.common.response.ExaminationDetailBean
import com.tortezo.qykf.common.response.ExaminationListBean
import com.tortezo.qykf.common.response.ScaleResultBean
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.ImageUploadUtil
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.ScreenUtils
import com.tortezo.qykf.common.view.DrawView
import com.tortezo.qykf.common.view.LineView
import com.tortezo.qykf.model.activityestimate.ActivityEstimateActivity
import com.tortezo.qykf.model.estimate.EstimateResultContract
import com.tortezo.qykf.model.estimate.EstimateResultPresenter
import com.tortezo.qykf.model.examination.ExaminationActivity

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.acos
import kotlin.math.sqrt

import org.json.JSONArray
import org.json.JSONObject

/**
 * The route path from the companion object is what other screens use to open this activity through
 * ARouter.
 */
@Route(path = ElectronActivity.ROUTE_PATH)
class ElectronActivity : BaseKtMvpActivity<EstimateResultContract.View, EstimateResultPresenter>(), EstimateResultContract.View, View.OnClickListener {
    /**
     * ARouter's autowiring fills this from the route extra "bean"; its item supplies the title,
     * the hint, and the upload fields.
     */
    @Autowired(name = "bean")
    @JvmField
    var examinationDetailBean: ExaminationDetailBean? = null

    /**
     * Filled from the route extra "scaleBean". It and the bean above are both null when the screen
     * is opened to return an angle to ActivityEstimateActivity.
     */
    @JvmField
    @Autowired(name = "scaleBean")
    var examinationListBean: ExaminationListBean? = null

    var photoDialog: PhotoDialog? = null
    /**
     * Holds the tap markers in tap order, so index 1 is the vertex of the measured angle. It has
     * at most three entries until the reset button clears it.
     */
    var drawViewList: MutableList<DrawView?>? = ArrayList()
    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.ivBack)?.setOnClickListener(this)

        findViewById<View>(R.id.rlElectronPicture)?.setOnClickListener(this)
        findViewById<View>(R.id.tvElectronRestSelect)?.setOnClickListener(this)
        findViewById<View>(R.id.tvElectronRestPic)?.setOnClickListener(this)
        findViewById<View>(R.id.tvElectronCommitResultActivity)?.setOnClickListener(this)

        findViewById<EditText>(R.id.etElectronAffected)?.hint = examinationDetailBean?.item?.affectedDelail?.description
        findViewById<TextView>(R.id.titleName)?.text = examinationDetailBean?.item?.name

        // The subscription is bound to the activity lifecycle. Every image chosen later emits here
        // again, and a new touch listener is installed each time.
        resultUri.valueChange().compose(bindToLifecycle<Uri>()).subscribe { uri ->
            findViewById<LinearLayout>(R.id.llElectronTips)?.visibility = View.VISIBLE

            findViewById<RelativeLayout>(R.id.rlElectronImg)?.apply {
                layoutParams?.apply {
                    width = ScreenUtils.getScreenWidth(this@ElectronActivity)
                    height = ScreenUtils.getScreenWidth(this@ElectronActivity)
                }
                // Assigning the params back to the view makes the new square size take effect on
                // the next layout.
                layoutParams = layoutParams
            }
            // The bitmap is first loaded into a custom target. Once it is ready, the ImageView is
            // made screen-width square and the same Uri is loaded into it.
            Glide.with(this).asBitmap().load(uri).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<ImageView>(R.id.ivElectronImg)?.apply {
                        layoutParams?.apply {
                            width = ScreenUtils.getScreenWidth(this@ElectronActivity)
                            height = ScreenUtils.getScreenWidth(this@ElectronActivity)
                        }
                        layoutParams = layoutParams
                    }
                    Glide.with(this@ElectronActivity).asBitmap().load(uri).into(findViewById<ImageView>(R.id.ivElectronImg))
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })

            // Posting waits until the view has been laid out. The tips area then fills the rest of
            // the screen, which is the screen height minus the square image height (equal to the
            // width) plus the status bar height.
            findViewById<ImageView>(R.id.ivElectronImg)?.post {
                findViewById<LinearLayout>(R.id.llElectronPicture)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.llElectronTips)?.visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.llElectronTips)?.apply {
                    layoutParams?.apply {
                        width = ScreenUtils.getScreenWidth(this@ElectronActivity)
                        height = ScreenUtils.getScreenHeight(this@ElectronActivity) - width + ScreenUtils.getStatusHeight(this@ElectronActivity)
                    }
                    layoutParams = layoutParams
                }
            }

            // 依次点下三个点，连线后计算夹角
            findViewById<RelativeLayout>(R.id.rlElectronImg)?.setOnTouchListener { v, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    // New markers are accepted only while fewer than three exist. Taps after the
                    // third do nothing until the list is cleared.
                    if ((drawViewList?.size ?: 0) <= 2) {
                        val drawView = DrawView(this@ElectronActivity)

                        drawView.currentY = event?.y
                        drawView.currentX = event?.x

                        findViewById<RelativeLayout>(R.id.rlElectronLine)!!.addView(drawView)
                        drawViewList?.add(drawView)

                        // Runs only on the third tap. Lines are drawn from point 0 to 1 and from 1
                        // to 2. Each LineView takes its start in currentX/currentY and its end in
                        // viewWidth/viewHeight.
                        if (drawViewList?.size == 3) {
                            drawViewList?.forEachIndexed { index, drawView ->
                                if (index != 0) {
                                    val lineView = LineView(this@ElectronActivity)
                                    lineView.currentX = drawViewList?.get(index - 1)?.currentX
                                    lineView.currentY = drawViewList?.get(index - 1)?.currentY

                                    lineView.viewWidth = drawView?.currentX
                                    lineView.viewHeight = drawView?.currentY

                                    findViewById<RelativeLayout>(R.id.rlElectronLine)?.addView(lineView)
                                }
                            }

                            findViewById<LinearLayout>(R.id.llElectronTips1)?.visibility = View.GONE
                            findViewById<LinearLayout>(R.id.llElectronRest)?.visibility = View.VISIBLE

                            // In return-to-caller mode, the commit button is relabelled and
                            // restyled, because the value is handed back instead of uploaded.
                            if (examinationListBean == null && examinationDetailBean == null) {
                                findViewById<TextView>(R.id.tvElectronCommitResultActivity)!!.text = "提交"
                                findViewById<TextView>(R.id.tvElectronCommitResultActivity)?.background = getResources()?.getDrawable(R.drawable.shape_black_line_4)

                                getResources()?.getColor(R.color.black)?.run {
                                    findViewById<TextView>(R.id.tvElectronCommitResultActivity)?.setTextColor(this)
                                }
                            }
                            getRatio()
                        }
                    }
                }
                true
            }
        }
    }

    /**
     * Copies the three markers into points in tap order. A marker with a null coordinate leaves
     * its point at (0,0).
     */
    private fun getRatio() {
        var pointOne = Point()
        var pointSecond = Point()
        var pointThree = Point()

        drawViewList?.forEachIndexed { index, drawView ->
            val viewX = drawView?.currentX
            val viewY = drawView?.currentY

            if (viewX != null && viewY != null) {
                // Tap coordinates are truncated to whole pixels before the angle is computed.
                val p = Point(viewX.toInt(), viewY.toInt())
                when (index) {
                    0 -> pointOne = p
                    1 -> pointSecond = p
                    2 -> pointThree = p
                }
            }
        }

        // The Double is shown through its string form, so a right angle appears as 90.0.
        findViewById<EditText>(R.id.etElectronAffected)!!.setText("${getTwoDecimal(calcAngle(pointOne, pointSecond, pointThree))}")
    }

    // 保留两位小数
    private fun getTwoDecimal(num: Double): Double {
        val dFormat = DecimalFormat("#.00", DecimalFormatSymbols(Locale.US))
        val youFormat = dFormat.format(num)
        return youFormat.toDouble()
    }

    /**
     * Measures the angle at cen between the vectors to first and second as acos(dot / (|a|·|b|)),
     * converted to degrees. For example, first (10,0), cen (0,0) and second (0,10) give a dot
     * product of 0, which yields about 90.
     */
    private fun calcAngle(first: Point, cen: Point, second: Point): Double {
        val firstX = (first.x - cen.x).toDouble()
        val firstY = (first.y - cen.y).toDouble()
        val secondX = (second.x - cen.x).toDouble()
        val secondY = (second.y - cen.y).toDouble()
        val vectLength = sqrt(firstX * firstX + firstY * firstY) * sqrt(secondX * secondX + secondY * secondY)
        // A zero length occurs when either outer tap lands on the vertex pixel. Returning -1.0
        // avoids dividing by zero, and the field then shows -1.0.
        if (vectLength == 0.0) return -1.0
        val vectProduct: Double = firstX * secondX + firstY * secondY
        return acos(vectProduct / vectLength) / 3.1415926 * 180
    }

    override fun getContentViewLayout(): Int = R.layout.activity_electron

    override fun showEstimateResult(scaleResultBean: ScaleResultBean) {

    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun createPresenter(): EstimateResultPresenter = EstimateResultPresenter()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlElectronPicture, R.id.tvElectronRestPic -> {
                // The dialog is created once and reused, but its album and camera callbacks are
                // reassigned on every open. Both paths pass the selected paths on to the crop
                // screen.
                photoDialog = photoDialog ?: PhotoDialog(this)
                photoDialog?.mOnAlbumClickListener = {
                    val instance = ImageUploadUtil.getInstance()
                    instance?.openGallery(this, 1)
                    instance?.mSuccessListener = { paths ->
                        RouterHelper.openCropActivity(this, paths)
                    }
                }
                photoDialog?.mOnCaptureClickListener = {
                    val instance = ImageUploadUtil.getInstance()
                    instance?.openCamera(this, 1)
                    instance?.mSuccessListener = { paths ->
                        RouterHelper.openCropActivity(this, paths)
                    }
                }
                photoDialog?.show()
            }

            R.id.ivBack -> finish()

            R.id.tvElectronRestSelect -> {
                findViewById<RelativeLayout>(R.id.rlElectronLine)?.removeAllViews()
                findViewById<EditText>(R.id.etElectronAffected)?.setText("")
                // Clearing the markers, the lines and the text lets the next three taps start a
                // new measurement.
                drawViewList?.clear()
            }

            R.id.tvElectronCommitResultActivity -> {
                if (examinationDetailBean == null && examinationListBean == null) {
                    // In return-to-caller mode, the text is passed back unvalidated and the screen
                    // closes.
                    ActivityEstimateActivity.getResultAngle().modify(findViewById<EditText>(R.id.etElectronAffected)!!.text.toString())
                    finish()
                } else {
                    val value = findViewById<EditText>(R.id.etElectronAffected)?.text.toString()
                    // An empty field is stopped here so that it gets its own prompt, separate from
                    // the range check below.
                    if (value.isEmpty()) {
                        PaiToast.builder().buildText("请输入数值").setTime(Toast.LENGTH_SHORT).show(context)
                        return
                    }
                    // The text is parsed again: "45.5" passes, while "abc" and "200" are rejected.
                    val number = findViewById<EditText>(R.id.etElectronAffected)?.text?.toString()?.toDoubleOrNull()
                    // Non-numeric text and values above 180 are rejected, so 180 itself is accepted.
                    if (number == null || number > 180) {
                        PaiToast.builder().buildText("请输入正确的活动度(小于180)").setTime(Toast.LENGTH_SHORT).show(context)
                        return
                    }

                    val jsonArray = JSONArray()
                    val jsonObject = JSONObject()
                    jsonObject.put("type", "affected")
                    // The raw field text is sent, not the parsed number.
                    jsonObject.put("value", findViewById<EditText>(R.id.etElectronAffected)?.text.toString())
                    jsonObject.put("angleValue", examinationDetailBean?.item?.angleValue)
                    // active is true only when isInitiative is "1".
                    jsonObject.put("active", examinationDetailBean?.item?.isInitiative == "1")
                    jsonArray.put(jsonObject)
                    // A missing template id or collection type is sent as an empty string.
                    presenter.patientCollectionResultAdd(examinationDetailBean?.item?.collectionTemplateId.orEmpty(), examinationDetailBean?.item?.collectionType.orEmpty(), jsonArray)
                }
            }
        }
    }

    /**
     * 采集完成
     */
    override fun examinationComplete() {
        // Only the scale-list flow has an item to mark. Without examinationListBean, the screen
        // stays open.
        examinationListBean ?: return
        examinationListBean?.result = "1"
        // The item is marked collected with result "1" and pushed to ExaminationActivity's shared
        // updateStatus. RESULT_OK then tells the caller that collection finished.
        ExaminationActivity.updateStatus.modify(examinationListBean)
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val ROUTE_PATH = "/electron/ElectronActivity"

        // 选择图片后的 Uri
        val resultUri: Output<Uri> = Output.create()
    }
}
