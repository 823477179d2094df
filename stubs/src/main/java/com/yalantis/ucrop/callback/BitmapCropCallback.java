/*
 * Stand-in for uCrop's BitmapCropCallback (com.yalantis.ucrop, not served): how
 * GestureCropImageView.cropAndSaveImage reports the saved crop, or why it failed.
 */
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {

    /** The crop is written to resultUri; offsetX/Y is its top-left corner in the picture's pixels. */
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
