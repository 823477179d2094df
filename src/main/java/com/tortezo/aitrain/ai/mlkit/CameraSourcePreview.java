/*
 * Hosts a SurfaceView for the camera preview and starts the camera source only once a start has
 * been requested and the surface exists, whichever happens last. After starting, it gives the
 * overlay the upright frame size and whether frames are mirrored from a front camera.
 */
package com.tortezo.aitrain.ai.mlkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows the camera preview: starts the camera source once its surface exists, and tells the
 * overlay the size and mirroring of the frames it draws over.
 */
public class CameraSourcePreview extends ViewGroup {
    private final SurfaceView surfaceView;
    /**
     * start sets this with a non-null source, and it is cleared once the camera starts, so a
     * recreated surface does not restart the camera by itself.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    // The callback cannot throw IOException, so a failed start is only logged
                    // here.
                    startIfReady();
                } catch (IOException e) {
                    android.util.Log.e("CameraSourcePreview", "Could not start camera source.", e);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera is not stopped here. Only later starts wait for a new surface.
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        // Passing a null source cancels any pending start.
        startRequested = cameraSource != null;
        startIfReady();
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            // This must follow cameraSource.start, because the image size depends on the rotation
            // that start sets.
            overlay.setImageSourceInfo(cameraSource.getImageWidth(), cameraSource.getImageHeight(),
                    cameraSource.getCameraFacing() == CameraSource.CAMERA_FACING_FRONT);
            startRequested = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The surface fills the whole view.
        surfaceView.layout(0, 0, right - left, bottom - top);
    }
}
