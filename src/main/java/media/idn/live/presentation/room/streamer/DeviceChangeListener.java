/*
 * IVS callback that receives a device and defers further work until the broadcast session has
 * applied its pending device changes. That deferred work receives the session, the device, the
 * manager and the descriptor captured at construction.
 */
package media.idn.live.presentation.room.streamer;

import com.amazonaws.ivs.broadcast.BroadcastSession;
import com.amazonaws.ivs.broadcast.Device;
import com.amazonaws.ivs.broadcast.TypedLambda;

public final class DeviceChangeListener implements TypedLambda {
    public final BroadcastSession session;
    public final IVSBroadcastManager manager;
    public final Device.Descriptor descriptor;

    public DeviceChangeListener(BroadcastSession broadcastSession, IVSBroadcastManager iVSBroadcastManager, Device.Descriptor descriptor) {
        this.session = broadcastSession;
        this.manager = iVSBroadcastManager;
        this.descriptor = descriptor;
    }

    public final void op(Object obj) {
        Device device = (Device) obj;
        int flag = IVSBroadcastManager.stableFlag;
        BroadcastSession broadcastSession = this.session;
        IVSBroadcastManager iVSBroadcastManager = this.manager;
        Device.Descriptor descriptor = this.descriptor;
        // awaitDeviceChanges runs the queued work only after pending device changes are applied,
        // so the new device's state is settled when that work runs.
        broadcastSession.awaitDeviceChanges(new androidx.camera.core.processing.a_2(broadcastSession, device, iVSBroadcastManager, descriptor, 12));
    }
}
