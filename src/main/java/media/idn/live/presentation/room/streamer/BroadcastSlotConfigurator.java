/*
 * IVS builder callback that sets up a mixer slot in place, with the variant picking one of four
 * preset layouts.
 */
package media.idn.live.presentation.room.streamer;

import com.amazonaws.ivs.broadcast.BroadcastConfiguration;
import com.amazonaws.ivs.broadcast.Builder;
import com.amazonaws.ivs.broadcast.Device;

public final class BroadcastSlotConfigurator implements Builder {
    public final int variant;

    public BroadcastSlotConfigurator(int variant) {
        this.variant = variant;
    }

    /**
     * Configures the given mixer slot in place and returns the same object. Variants 0 and 1
     * are the plain IVS broadcast's image and camera slots, 2 and the default IVSPlusBroadcastManager's.
     */
    public final Object op(Object obj) {
        BroadcastConfiguration.Mixer.Slot slot = (BroadcastConfiguration.Mixer.Slot) obj;
        switch (this.variant) {
            case 0:
                // The name bind_image lets a later mixer bind by that name attach the image source
                // here. The slot is pinned at the origin with no aspect scaling.
                slot.setName("bind_image");
                slot.setAspect(BroadcastConfiguration.AspectMode.NONE);
                slot.setPosition(new BroadcastConfiguration.Vec2(0.0f, 0.0f));
                // At z-index 2 this slot draws above the camera slot, which uses 1.
                slot.setzIndex(2);
                return slot;
            case 1:
                // The camera slot fills its area and stays below the image slot.
                slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
                slot.setzIndex(1);
                slot.setPreferredVideoInput(Device.Descriptor.DeviceType.CAMERA);
                slot.setName("camera");
                return slot;
            case 2:
                slot.setName("bind_image");
                slot.setAspect(BroadcastConfiguration.AspectMode.NONE);
                slot.setPosition(new BroadcastConfiguration.Vec2(0.0f, 0.0f));
                // Same as variant 0, but one layer higher at z-index 3.
                slot.setzIndex(3);
                return slot;
            default:
                // The user image is the video input and the microphone the audio input. Aspect,
                // position and z-index keep the builder's defaults.
                slot.setPreferredVideoInput(Device.Descriptor.DeviceType.USER_IMAGE);
                slot.setPreferredAudioInput(Device.Descriptor.DeviceType.MICROPHONE);
                slot.setName("idnlive");
                return slot;
        }
    }
}
