package media.idn.live.presentation.room.streamer;

import com.amazonaws.ivs.broadcast.BroadcastConfiguration;
import com.amazonaws.ivs.broadcast.Builder;
import com.amazonaws.ivs.broadcast.Device;

public final class BroadcastSlotConfigurator implements Builder {
    public final int variant;

    public BroadcastSlotConfigurator(int i) {
        this.variant = i;
    }

    /**
     * Configures the given mixer slot in place and returns the same object. Variants 0 and 1
     * belong to IVSBroadcastManager, and 2 and the default belong to IVSPlusBroadcastManager.
     */
    public final Object op(Object obj) {
        int i = this.variant;
        BroadcastConfiguration.Mixer.Slot slot = (BroadcastConfiguration.Mixer.Slot) obj;
        switch (i) {
            case 0:
                int flag = IVSBroadcastManager.stableFlag;
                // The name must equal the "bind_image" slot that ImageBindRunnable binds to.
                slot.setName("bind_image");
                slot.setAspect(BroadcastConfiguration.AspectMode.NONE);
                slot.setPosition(new BroadcastConfiguration.Vec2(0.0f, 0.0f));
                // zIndex 2 sits above the camera slot, which uses 1.
                slot.setzIndex(2);
                return slot;
            case 1:
                int flag2 = IVSBroadcastManager.stableFlag;
                slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
                slot.setzIndex(1);
                slot.setPreferredVideoInput(Device.Descriptor.DeviceType.CAMERA);
                slot.setName("camera");
                return slot;
            case 2:
                int flag3 = IVSPlusBroadcastManager.stableFlag;
                slot.setName("bind_image");
                slot.setAspect(BroadcastConfiguration.AspectMode.NONE);
                slot.setPosition(new BroadcastConfiguration.Vec2(0.0f, 0.0f));
                slot.setzIndex(3);
                return slot;
            default:
                int flag4 = IVSPlusBroadcastManager.stableFlag;
                // Aspect, position and zIndex are left as the slot already had them.
                slot.setPreferredVideoInput(Device.Descriptor.DeviceType.USER_IMAGE);
                slot.setPreferredAudioInput(Device.Descriptor.DeviceType.MICROPHONE);
                slot.setName("idnlive");
                return slot;
        }
    }
}
