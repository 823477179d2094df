/*
 * Checks and requests the camera permission at runtime. allPermissionsGranted is true only when
 * every listed permission is granted. requestRuntimePermissions asks for all of them, and the
 * answer arrives in the activity's onRequestPermissionsResult under request code 1.
 */
package com.tortezo.qykf.model.aitrainprepare

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The runtime permissions AI training needs: the camera, to watch the movements.
 */
object QYRequestPermissionsUtil {
    private const val PERMISSION_REQUESTS = 1
    private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    fun allPermissionsGranted(activity: Activity): Boolean = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestRuntimePermissions(activity: Activity) {
        ActivityCompat.requestPermissions(activity, REQUIRED_PERMISSIONS, PERMISSION_REQUESTS)
    }
}
