/*
 * Lets the user crop an image, given by a routed url, to a square and hands the cropped file's uri
 * back to ElectronActivity. bindView rejects an empty url, takes the uCrop GestureCropImageView
 * and calls setImageData. setImageData resolves the source to a content uri, creates a JPEG target
 * in app-specific external storage and loads both into the view. The rotate button turns the image
 * 90 degrees per tap. Confirm crops at JPEG quality 100, stores the result in
 * ElectronActivity.resultUri and finishes; back, cancel, load errors and crop failures just
 * finish.
 */
package com.tortezo.qykf.model.crop

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.core.content.FileProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.ToastUtils
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ScaleResultBean
import com.tortezo.qykf.model.electron.ElectronActivity
import com.tortezo.qykf.model.estimate.EstimateResultContract
import com.tortezo.qykf.model.estimate.EstimateResultPresenter
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.util.FileUtils
import com.yalantis.ucrop.view.GestureCropImageView
import kotlinx.android.synthetic.main.activity_crop.*
import kotlinx.android.synthetic.main.layout_title.*

import java.io.File

/**
 * 图片裁剪界面
 */
@Route(path = CropActivity.ROUTE_PATH)
open class CropActivity : BaseKtMvpActivity<EstimateResultContract.View, EstimateResultPresenter>(),
        EstimateResultContract.View, View.OnClickListener {

    /**
     * Filled by the ARouter injector from the "url" extra; bindView closes the screen when it is
     * null or empty.
     */
    @Autowired(name = URL)
    @JvmField
    var url: String? = null

    /**
     * Set in bindView; every use is null-safe except cropAndSaveImage, which forces it.
     */
    private var mGestureCropImageView: GestureCropImageView? = null
    private var tempPICFile: File? = null


    override fun showEstimateResult(scaleResultBean: ScaleResultBean) {
        TODO("Not yet implemented")
    }

    override fun examinationComplete() {
        TODO("Not yet implemented")
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
        TODO("Not yet implemented")
    }

    /**
     * 沙盒目录
     */
    private fun getSandboxPath(): String {
        // If getExternalFilesDir returns null, File uses "sks" alone as a relative path.
        val externalFilesDir: File? = getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "sks")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        // The trailing separator is harmless because the caller passes this string as the parent
        // of a new File.
        return customFile.absolutePath + File.separator
    }

    /**
     * 裁剪参数配置
     */
    private fun setImageData() {
        // bindView has already rejected a null or empty url, so parse receives a non-empty string.
        var sourceFile: Uri? = Uri.parse(url)
        // Any url without the "content" scheme is treated as a file path and looked up in the
        // media store by file name. If the lookup returns null, no image is loaded.
        if (sourceFile != null && sourceFile.scheme != "content") {
            // 不是 content 形式时，按文件名从媒体库查出对应的 uri
            sourceFile = getMediaUriFromPath(this, url ?: "")
        }
        tempPICFile = File(getSandboxPath(), DateUtils.getCreateFileName("CROP_") + ".jpeg")
        var uri: Uri? = null
        uri = if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(this, "com.tortezo.qykf.fileProvider", tempPICFile!!)
        } else {
            Uri.fromFile(tempPICFile)
        }
        // If the media-store lookup found nothing, no image is loaded but the screen stays open
        // with an empty crop view.
        if (sourceFile != null && uri != null) {
            try {
                var destinationUri: Uri
                // Any exception while building the destination or loading the image closes the
                // screen.
                destinationUri = FileUtils.replaceOutputUri(this, false, sourceFile, uri)
                mGestureCropImageView?.setImageUri(sourceFile, destinationUri, false)
            } catch (e: Exception) {
                finish()
            }
        }
        // A 1.0 ratio fixes the crop frame to a square. Disabling rotation only turns off the
        // rotate gesture; the rotate button still works through postRotate.
        mGestureCropImageView?.targetAspectRatio = 1.0F
        mGestureCropImageView?.setRotateEnabled(false) // 禁止旋转
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivBack, R.id.tvCropCancel -> finish()
            R.id.tvCropSure -> cropAndSaveImage()
            R.id.tvCropRotate -> rotateByAngle(90)
        }
    }

    /**
     * 根据路径获取uri
     */
    open fun getMediaUriFromPath(context: Context, path: String): Uri? {
        // The query matches DISPLAY_NAME against the text after the last "/", so "/x/DCIM/a.jpg"
        // looks up "a.jpg". A path with no "/" gives lastIndexOf -1 and uses the whole string.
        // When several images share the name, the first row wins, and its _ID is appended to build
        // a content uri.
        val mediaUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor: Cursor? = context.contentResolver.query(mediaUri, null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?", arrayOf(path.substring(path.lastIndexOf("/") + 1)), null)
        var uri: Uri? = null
        if (cursor != null && cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(mediaUri,
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)))
        }
        cursor?.close()
        return uri
    }

    /**
     * 根据角度旋转图片
     */
    private fun rotateByAngle(angle: Int) {
        // After rotating, setImageToWrapCropBounds moves and scales the image back so it covers
        // the crop frame again.
        mGestureCropImageView?.postRotate(angle.toFloat())
        mGestureCropImageView?.setImageToWrapCropBounds()
    }

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack?.setOnClickListener(this)
        titleName?.text = "裁剪"
        if (url.isNullOrEmpty()) {
            ToastUtils.showToast(this, "裁剪图片信息为空")
            // The return stops the crop view wiring and image loading after finish.
            finish()
            return
        }
        mGestureCropImageView = uCrop?.cropImageView
        tvCropRotate?.setOnClickListener(this)
        tvCropCancel?.setOnClickListener(this)
        tvCropSure?.setOnClickListener(this)
        setImageData()
    }

    override fun createPresenter(): EstimateResultPresenter {
        return EstimateResultPresenter()
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_crop
    }

    /**
     * 裁剪
     */
    private fun cropAndSaveImage() {
        // Cropping is asynchronous, and the callback decides what happens next.
        mGestureCropImageView!!.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100,
                object : BitmapCropCallback {
                    // The offsets and output size are ignored; only the result uri is passed on.
                    override fun onBitmapCropped(
                            resultUri: Uri,
                            offsetX: Int,
                            offsetY: Int,
                            imageWidth: Int,
                            imageHeight: Int
                    ) {
                        // 设置值给原界面
                        ElectronActivity.resultUri.modify(resultUri)
                        finish()
                    }

                    // On failure the screen closes without touching ElectronActivity.resultUri.
                    override fun onCropFailure(t: Throwable) {
                        finish()
                    }
                })
    }

    companion object {
        const val ROUTE_PATH = "/crop/CropActivity"

        /** 路径参数 */
        const val URL = "url"
    }
}
