/*
 * Renders a camera overlay view into a bitmap, saves it to the disk cache under a new id and
 * returns the cached image path.
 */
package com.tortezo.aitrain.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tortezo.aitrain.ai.mlkit.CameraImageGraphic;
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay;

import java.util.Random;

public class QYScreenshotUtil {
    public static String screenshotView(Context context, GraphicOverlay view, String id) {
        // When the overlay holds no camera frame there is nothing to capture, and the caller gets
        // null.
        boolean isContainCameraImage = view.getGraphics().stream().anyMatch(graphic -> graphic instanceof CameraImageGraphic);
        if (!isContainCameraImage) return null;
        view.setDrawingCacheEnabled(true);
        // Bitmap.createBitmap throws IllegalArgumentException when the view has zero width or
        // height, for example before layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        Random random = new Random();
        // Appending the current millisecond time and a random int gives repeated shots of the same
        // id distinct file names.
        String fileId = MD5Utils.stringToMD5(id) + System.currentTimeMillis() + random.nextInt(Integer.MAX_VALUE);
        YYDiskCache.getInstance().saveBitmapFile(context, bitmap, fileId);
        return YYDiskCache.getInstance().getFileCachePath(context, YYDiskCache.FileType.IMAGE, fileId);
    }
}
