/*
 * Runs on the control's d executor to install a new pending completer on a Camera2CameraControl.
 * It sets flag b, fails any completer already held in g with an OperationCanceledException, and
 * stores its own completer in g. Only when flag a is set does it request a future from the
 * Camera2CameraControlImpl through e, attach listener h(control, 13) on executor d and clear b
 * again. Otherwise the completer waits in g with b left true.
 */
package camerainterop;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.e;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.h;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsUpdater implements Runnable {
    public final int mode;
    public final Camera2CameraControl control;
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureOptionsUpdater(Camera2CameraControl camera2CameraControl, CallbackToFutureAdapter.Completer completer, int i) {
        this.mode = i;
        this.control = camera2CameraControl;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // Both branches perform identical steps, so the mode value does not change the outcome.
        switch (this.mode) {
            case 0:
                Camera2CameraControl camera2CameraControl = this.control;
                camera2CameraControl.b = true;
                CameraControl.OperationCanceledException operationCanceledException = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer completer = camera2CameraControl.g;
                // Only one completer stays pending: the earlier caller's future fails with the
                // cancellation message before the new completer replaces it.
                if (completer != null) {
                    completer.d(operationCanceledException);
                    camera2CameraControl.g = null;
                }
                camera2CameraControl.g = this.completer;
                if (camera2CameraControl.a) {
                    Camera2CameraControlImpl camera2CameraControlImpl = camera2CameraControl.c;
                    // getClass() throws NullPointerException here if field c is null, before any
                    // future is requested.
                    camera2CameraControlImpl.getClass();
                    Futures.h(CallbackToFutureAdapter.getFuture(new e(camera2CameraControlImpl, 0))).addListener(new h(camera2CameraControl, 13), camera2CameraControl.d);
                    // b is cleared as soon as the listener is registered, not when the future
                    // completes.
                    camera2CameraControl.b = false;
                    return;
                }
                return;
            default:
                Camera2CameraControl camera2CameraControl2 = this.control;
                camera2CameraControl2.b = true;
                CameraControl.OperationCanceledException operationCanceledException2 = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer completer2 = camera2CameraControl2.g;
                if (completer2 != null) {
                    completer2.d(operationCanceledException2);
                    camera2CameraControl2.g = null;
                }
                camera2CameraControl2.g = this.completer;
                if (camera2CameraControl2.a) {
                    Camera2CameraControlImpl camera2CameraControlImpl2 = camera2CameraControl2.c;
                    camera2CameraControlImpl2.getClass();
                    Futures.h(CallbackToFutureAdapter.getFuture(new e(camera2CameraControlImpl2, 0))).addListener(new h(camera2CameraControl2, 13), camera2CameraControl2.d);
                    camera2CameraControl2.b = false;
                    return;
                }
                return;
        }
    }
}
