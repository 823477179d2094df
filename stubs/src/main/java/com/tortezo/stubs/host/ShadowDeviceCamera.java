/*
 * Stand-in for the phone's cameras, as a Robolectric shadow of android.hardware.Camera (registered
 * in src/test/resources/robolectric.properties). Robolectric's camera keeps its settings but has no
 * lens and delivers no frames; this phone has a back camera (sensor turned 90 degrees) and a front
 * one (270), and while a camera previews it delivers a frame of its preview size (a blank NV21
 * image: the picture comes from nowhere) to its preview callback on the main thread, at its preview
 * frame rate.
 */
package com.tortezo.stubs.host;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowDeviceCamera extends ShadowCamera {

    /** The preview threads of all cameras, stopped when Robolectric resets the device. */
    private static final Set<Thread> previews = new HashSet<>();

    private Thread frames;

    @Implementation
    protected static int getNumberOfCameras() {
        return 2;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, CameraInfo info) {
        info.facing = cameraId == 0 ? CameraInfo.CAMERA_FACING_BACK : CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = cameraId == 0 ? 90 : 270;
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        if (frames != null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        frames = new Thread(() -> {
            while (isPreviewing() && !isReleased()) {
                main.post(() -> {
                    if (isPreviewing() && !isReleased()) {
                        Camera.Size size = getParameters().getPreviewSize();
                        invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
                    }
                });
                try {
                    Thread.sleep(1000 / Math.max(1, getParameters().getPreviewFrameRate()));
                } catch (InterruptedException e) {
                    return;
                }
            }
            frames = null;
        }, "camera-preview");
        frames.setDaemon(true);
        synchronized (previews) {
            previews.add(frames);
        }
        frames.start();
    }

    @Resetter
    public static void reset() {
        synchronized (previews) {
            previews.forEach(Thread::interrupt);
            previews.clear();
        }
    }
}
