/*
 * Opens the PictureSelector camera or image gallery from an Activity and hands the path of the
 * first returned item to mSuccessListener. Callers share one lazily created instance, so they set
 * mSuccessListener on it before calling openCamera or openGallery, and the listener stays set for
 * every later call. Each open call stores the Activity's application context in context, replacing
 * the one stored before.
 */
package com.tortezo.qykf.common.utils

import android.app.Activity
import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class ImageUploadUtil {

    companion object {
        @Volatile
        private var instance: ImageUploadUtil? = null

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance() : ImageUploadUtil {
            if (instance == null) {
                instance = ImageUploadUtil()
            }
            return instance as ImageUploadUtil
        }
    }

    var context : Context? = null

    /**
     * Both result callbacks pass it the path of element 0 only; a null result list or null path
     * becomes an empty string.
     */
    var mSuccessListener : ((String) -> Unit)? = null
    var mFailListener : ((String) -> Unit)? = null


    fun openCamera(activity: Activity, selectionMode: Int){
        this.context = activity.applicationContext
        PictureSelector
            .create(activity)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object :OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if(mSuccessListener != null) {
                        mSuccessListener?.invoke(result?.get(0)?.path ?: "")
                    }
                }

                override fun onCancel() {

                }

            })
    }

    /**
     * Passes selectionMode straight to setSelectionMode and draws thumbnails with GlideEngine;
     * even when several images are picked, only the first path reaches the listener.
     */
    fun openGallery(activity: Activity, selectionMode: Int){

        this.context = activity.applicationContext
        PictureSelector
            .create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(selectionMode)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object :OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if(mSuccessListener != null) {
                        mSuccessListener?.invoke(result?.get(0)?.path ?: "")
                    }
                }

                override fun onCancel() {

                }

            })
    }



}
