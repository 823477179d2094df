/*
 * Opens one device camera, asks for a preview size near 640x480 in NV21, shows the preview on a
 * surface, and passes each frame to the current processor along with the turn that makes it
 * upright. start and stop bracket the camera's lifetime and share the object lock with setFacing
 * and setMachineLearningFrameProcessor. release also stops the processor. Frames cycle through
 * three reused buffers: each frame is copied for the processor and the buffer goes straight back
 * to the camera. getImageWidth and getImageHeight give meaningful values only after a start.
 */
package com.tortezo.aitrain.ai.mlkit;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Drives the device camera (android.hardware.Camera): shows its preview on a surface and hands
 * each preview frame (NV21) to the machine-learning frame processor, with the rotation that makes
 * it upright.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = CameraInfo.CAMERA_FACING_FRONT;

    /**
     * This is the size choosePreviewSize measures against. The camera may not offer it exactly.
     */
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private final Activity activity;
    private final GraphicOverlay graphicOverlay;
    private Camera camera;
    /**
     * Only start reads this field, so a change through setFacing applies to the next camera
     * opened.
     */
    private int facing = CAMERA_FACING_BACK;
    /**
     * This is the clockwise turn, 0, 90, 180 or 270, that makes a frame upright. setRotation sets
     * it during start, and it is sent with every frame.
     */
    private int rotationDegrees;
    /**
     * These hold the preview size the camera actually accepted, read back after setParameters.
     * They size the callback buffers and are passed with each frame.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * onPreviewFrame reads this field into a local, so its null check and its call use the same
     * processor.
     */
    private VisionProcessorBase<?> frameProcessor;

    public CameraSource(Activity activity, GraphicOverlay overlay) {
        this.activity = activity;
        this.graphicOverlay = overlay;
    }

    /**
     * Takes effect at the next start.
     */
    public synchronized void setFacing(int facing) {
        if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) {
            throw new IllegalArgumentException("Invalid camera: " + facing);
        }
        this.facing = facing;
    }

    public int getCameraFacing() {
        return facing;
    }

    /**
     * The outgoing processor is stopped before it is replaced. Passing null stops frame processing
     * while the camera keeps running.
     */
    public synchronized void setMachineLearningFrameProcessor(VisionProcessorBase<?> processor) {
        if (frameProcessor != null) {
            frameProcessor.stop();
        }
        frameProcessor = processor;
    }

    /**
     * Opens the camera of the chosen facing and starts its preview on the holder's surface.
     */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        // Calling start while a camera is open does nothing, even if the facing has changed since.
        if (camera != null) {
            return;
        }
        int id = cameraId(facing);
        // cameraId returns -1 when no camera has the requested facing.
        if (id == -1) {
            throw new IOException("Could not find requested camera.");
        }
        Camera opened = Camera.open(id);
        try {
            Camera.Parameters parameters = opened.getParameters();
            // This is null when the camera lists no sizes, and then the camera's default preview
            // size stays in effect.
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            opened.setParameters(parameters);
            // The size is read back rather than taken from the chosen one, because the buffers
            // below must match what the camera will deliver.
            Camera.Size previewSize = opened.getParameters().getPreviewSize();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            // This must run before any frame arrives, because every frame carries rotationDegrees.
            setRotation(opened, id);
            opened.setPreviewCallbackWithBuffer(this::onPreviewFrame);
            // Each buffer holds width*height*3/2 bytes, the NV21 frame size: a 640x480 preview
            // gives 460800 bytes. Frames are delivered only while a buffer is queued.
            for (int i = 0; i < 3; i++) {
                opened.addCallbackBuffer(new byte[previewWidth * previewHeight * 3 / 2]);
            }
            opened.setPreviewDisplay(holder);
            opened.startPreview();
        } catch (IOException | RuntimeException e) {
            opened.release();
            throw e;
        }
        // camera is set only on success, so a non-null camera means the preview is running.
        camera = opened;
    }

    public synchronized void stop() {
        if (camera != null) {
            // The callback is detached before release, so no further frames reach onPreviewFrame.
            // When already stopped, this does nothing.
            camera.stopPreview();
            camera.setPreviewCallbackWithBuffer(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Stops the camera and the frame processor for good.
     */
    public void release() {
        synchronized (this) {
            // The camera is stopped under the lock, then the processor is stopped. The processor
            // field stays set.
            stop();
        }
        if (frameProcessor != null) {
            frameProcessor.stop();
        }
    }

    /**
     * The width of the frames once turned upright.
     */
    public int getImageWidth() {
        // A 90 or 270 turn swaps the sides: a 640x480 preview with rotationDegrees 90 reports
        // width 480 and height 640.
        return rotationDegrees % 180 == 0 ? previewWidth : previewHeight;
    }

    public int getImageHeight() {
        return rotationDegrees % 180 == 0 ? previewHeight : previewWidth;
    }

    /**
     * The camera calls this for each filled buffer.
     */
    private void onPreviewFrame(byte[] data, Camera camera) {
        VisionProcessorBase<?> processor = frameProcessor;
        if (processor != null) {
            // The frame is cloned because its buffer goes back to the camera on the next line and
            // a later frame would overwrite it. The processor keeps its own copy.
            processor.processByteBuffer(ByteBuffer.wrap(data.clone()), previewWidth, previewHeight, rotationDegrees, graphicOverlay);
        }
        // This requeues the buffer. Without it, frames would stop once all three buffers were
        // used.
        camera.addCallbackBuffer(data);
    }

    /**
     * Returns the lowest-index camera whose facing matches, or -1 when none does.
     */
    private static int cameraId(int facing) {
        CameraInfo info = new CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The supported size closest to 640x480.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            // Scores each size by its summed width and height distance from the target: 720x480
            // scores 80 and 640x360 scores 120, so 720x480 wins. On a tie the size listed first
            // stays.
            int diff = Math.abs(size.width - PREVIEW_WIDTH) + Math.abs(size.height - PREVIEW_HEIGHT);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * Frames come in the sensor's orientation: this works out the turn that makes them upright on
     * the current display, and turns the preview to match (mirrored for a front camera).
     */
    private void setRotation(Camera camera, int cameraId) {
        int degrees;
        // Converts the display's rotation constant to degrees. Any value other than 90, 180 or 270
        // counts as 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int displayAngle;
        if (info.facing == CAMERA_FACING_FRONT) {
            // Front camera: the sensor angle and the display rotation add, and the preview turns
            // the opposite way because it is mirrored. With orientation 270 and the display at 0,
            // rotationDegrees is 270 and the display angle is 90.
            rotationDegrees = (info.orientation + degrees) % 360;
            displayAngle = (360 - rotationDegrees) % 360;
        } else {
            // Back camera: the display rotation is subtracted, with 360 added to keep the result
            // non-negative. With orientation 90 and the display at 270, (90-270+360)%360 gives
            // 180.
            rotationDegrees = (info.orientation - degrees + 360) % 360;
            displayAngle = rotationDegrees;
        }
        camera.setDisplayOrientation(displayAngle);
    }
}
