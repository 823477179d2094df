package com.tortezo.aitrain.ai.mlkit;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.odml.image.ByteBufferMlImageBuilder;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * Runs a detector on camera frames, one at a time: a frame that arrives while one is being
 * detected waits, and a newer one replaces it. Results reach onSuccess on the main thread, with
 * the overlay cleared for the new frame's graphics.
 */
public abstract class VisionProcessorBase<T> {
    private final Context context;
    private boolean isShutdown;
    // a result that arrives after stop() (the camera released) is dropped, also when already queued
    private final Executor executor = command -> {
        if (!isShutdown) {
            TaskExecutors.MAIN_THREAD.execute(() -> {
                if (!isShutdown) {
                    command.run();
                }
            });
        }
    };
    private Frame latestFrame;
    private boolean processing;

    private static class Frame {
        final ByteBuffer data;
        final int width;
        final int height;
        final int rotation;

        Frame(ByteBuffer data, int width, int height, int rotation) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
        }
    }

    protected VisionProcessorBase(Context context) {
        this.context = context;
    }

    /**
     * An NV21 camera frame of the given size, to be turned by rotation degrees to stand upright.
     */
    public synchronized void processByteBuffer(ByteBuffer data, int width, int height, int rotation, GraphicOverlay overlay) {
        latestFrame = new Frame(data, width, height, rotation);
        if (!processing) {
            processLatestFrame(overlay);
        }
    }

    private synchronized void processLatestFrame(GraphicOverlay overlay) {
        Frame frame = latestFrame;
        latestFrame = null;
        processing = frame != null && !isShutdown;
        if (!processing) {
            return;
        }
        Task<T> task;
        if (isMlImageEnabled(context)) {
            MlImage image = new ByteBufferMlImageBuilder(frame.data, frame.width, frame.height, MlImage.IMAGE_FORMAT_NV21)
                    .setRotation(frame.rotation).build();
            task = detectInImage(image).addOnCompleteListener(TaskExecutors.MAIN_THREAD, t -> image.close());
        } else {
            task = detectInImage(InputImage.fromByteBuffer(frame.data, frame.width, frame.height, frame.rotation,
                    InputImage.IMAGE_FORMAT_NV21));
        }
        task.addOnSuccessListener(executor, results -> {
                    overlay.clear();
                    onSuccess(results, overlay);
                    overlay.postInvalidate();
                })
                .addOnFailureListener(executor, this::onFailure)
                .addOnCompleteListener(executor, t -> processLatestFrame(overlay));
    }

    public void stop() {
        isShutdown = true;
    }

    protected abstract Task<T> detectInImage(InputImage image);

    protected abstract Task<T> detectInImage(MlImage image);

    protected abstract void onSuccess(T results, GraphicOverlay graphicOverlay);

    protected abstract void onFailure(Exception e);

    protected boolean isMlImageEnabled(Context context) {
        return false;
    }
}
