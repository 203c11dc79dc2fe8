/*
 * Camera provider listener that keeps a reference to the IVSPlusBroadcastManager and overrides
 * nothing itself.
 */
package media.idn.live.presentation.room.streamer;

import media.idn.live.util.camera.LiveCameraProvider;

public final class CameraListener implements LiveCameraProvider.CameraProviderListener {
    public final IVSPlusBroadcastManager manager;

    public CameraListener(IVSPlusBroadcastManager manager) {
        this.manager = manager;
    }
}
