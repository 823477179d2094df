package com.tortezo.qykf.pose.processor;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.common.MlKitException;
import com.tortezo.qykf.pose.FrameMetadata;
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay;

import java.nio.ByteBuffer;

/**
 * 视觉图像处理器
 */
public interface VisionImageProcessor {

    /**
     * 处理位图
     *
     * @param bitmap 位图
     * @param graphicOverlay 图形叠加
     */
    void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay);

    /**
     * 处理 {@code ImageProxy}
     *
     * @param image {@link ImageProxy}
     * @param graphicOverlay 图形叠加
     * @throws MlKitException 处理失败时抛出
     */
    void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) throws MlKitException;

    /**
     * Raw frame input, with frameMetadata describing the buffer. Throws MlKitException when
     * processing fails, as processImageProxy does.
     */
    void processByteBuffer(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay)
            throws MlKitException;

    /**
     * Ends processing. Call it when the processor is no longer used.
     */
    void stop();

}
