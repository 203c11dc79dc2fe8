// Stand-in for Amazon IVS broadcast (not served here): the preset device lists a session starts
// with.
package com.amazonaws.ivs.broadcast;

import android.content.Context;

public final class Presets {
    private Presets() {
    }

    public static final class Devices {
        private Devices() {
        }

        public static Device.Descriptor[] MICROPHONE(Context context) {
            return new Device.Descriptor[]{
                new Device.Descriptor(Device.Descriptor.DeviceType.MICROPHONE, "microphone:default")
            };
        }
    }
}
