/*
 * Stand-in for CameraX's camera provider (androidx.camera:camera-lifecycle, not served): hands out
 * the process's one provider. The cameras themselves are android.hardware.Camera here (see
 * com.tortezo.stubs.host.ShadowDeviceCamera).
 */
package androidx.camera.lifecycle;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private ProcessCameraProvider() {
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return Futures.immediateFuture(instance);
    }
}
