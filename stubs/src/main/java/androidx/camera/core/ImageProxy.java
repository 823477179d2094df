/*
 * Stand-in for CameraX's camera frame type (androidx.camera:camera-core, not served): the type
 * only, as its callers use it.
 */
package androidx.camera.core;

public interface ImageProxy {
}
