package com.tortezo.qykf.pose;

import android.util.Log;

import com.tortezo.qykf.pose.processor.VisionImageProcessor;
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay;

import java.nio.ByteBuffer;

/**
 * Worker thread that runs pose detection on camera frames one at a time. It holds at most one
 * pending frame, so frames that arrive while detection is running replace each other and only the
 * newest is processed.
 */
public class FrameDetectionThread extends Thread {
    private static final String TAG = "FrameDetectionRunnable";
    private final Object lock = new Object();
    private final Object processorLock = new Object();
    private ByteBuffer pendingFrameData;
    private boolean active = true;
    private final GraphicOverlay mGraphicOverlay;
    private final VisionImageProcessor mFrameProcessor;

    public FrameDetectionThread(GraphicOverlay graphicOverlay, VisionImageProcessor frameProcessor) {
        mGraphicOverlay = graphicOverlay;
        mFrameProcessor = frameProcessor;
    }

    public GraphicOverlay getGraphicOverlay() {
        return mGraphicOverlay;
    }

    /**
     * Stopping the processor takes processorLock, so it waits for any processByteBuffer call in
     * run() to finish and never stops in the middle of a frame. The flag is then cleared under
     * lock and waiters are woken, so run() leaves its wait and exits.
     */
    public void setActive(boolean bActive) {
        if (!bActive) {
            synchronized (processorLock) {
                if (mFrameProcessor != null) {
                    mFrameProcessor.stop();
                }
            }
        }
        synchronized (lock) {
            active = bActive;
            lock.notifyAll();
        }
    }

    void setNextFrame(ByteBuffer data) {
        synchronized (lock) {
            if (pendingFrameData != null) {
                pendingFrameData = null;
            }
            // Overwrites any frame the worker has not taken yet, and that older frame is dropped.
            pendingFrameData = data;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        ByteBuffer data;
        while (true) {
            synchronized (lock) {
                while (active && (pendingFrameData == null)) {
                    try {
                        // Wait for the next frame to be received from the camera, since we
                        // don't have it yet.
                        lock.wait();
                    } catch (InterruptedException e) {
                        // Interrupting the thread ends it without processing a frame that is still
                        // pending.
                        return;
                    }
                }
                if (!active) {
                    // Exit the loop once this camera source is stopped or released.  We check
                    // this here, immediately after the wait() above, to handle the case where
                    // setActive(false) had been called, triggering the termination of the
                    // loop.
                    break;
                }
                data = pendingFrameData;
                pendingFrameData = null;
            }

            // The code below needs to run outside of synchronization, because this will allow
            // the camera to add pending frame(s) while we are running detection on the current
            // frame.

            try {
                synchronized (processorLock) {
                    Log.d("processFrame: ", "*************");
                    // Width and height are read from the overlay on every frame, and rotation is
                    // fixed at 0, so each buffer is described as unrotated at the overlay's
                    // current image size.
                    mFrameProcessor.processByteBuffer(
                            data,
                            new FrameMetadata.Builder().setWidth(
                                            mGraphicOverlay.getImageWidth())
                                    .setHeight(mGraphicOverlay.getImageHeight())
                                    .setRotation(0).build(),
                            mGraphicOverlay);

                }
            } catch (Exception t) {
                // Catching here keeps one failing frame from ending the loop, and the next frame
                // is still processed.
                Log.e(TAG, "Exception thrown from receiver.", t);
            }
        }
    }
}
