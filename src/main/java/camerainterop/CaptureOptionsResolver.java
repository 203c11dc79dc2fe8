/*
 * Supplies the work for a CallbackToFutureAdapter future on a Camera2CameraControl.
 * attachCompleter queues a CaptureOptionsUpdater holding the completer on the control's d executor
 * and returns a label for the future.
 */
package camerainterop;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsResolver implements CallbackToFutureAdapter.Resolver {
    public final int mode;
    public final Camera2CameraControl control;

    public CaptureOptionsResolver(Camera2CameraControl camera2CameraControl, int i) {
        this.mode = i;
        this.control = camera2CameraControl;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.mode) {
            // Mode 0 is labelled "addCaptureRequestOptions" and queues updater mode 1. Every other
            // mode is labelled "clearCaptureRequestOptions" and queues updater mode 0.
            case 0:
                Camera2CameraControl camera2CameraControl = this.control;
                camera2CameraControl.d.execute(new CaptureOptionsUpdater(camera2CameraControl, completer, 1));
                return "addCaptureRequestOptions";
            default:
                Camera2CameraControl camera2CameraControl2 = this.control;
                camera2CameraControl2.d.execute(new CaptureOptionsUpdater(camera2CameraControl2, completer, 0));
                return "clearCaptureRequestOptions";
        }
    }
}
