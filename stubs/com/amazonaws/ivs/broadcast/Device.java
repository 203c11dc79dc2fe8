// Stand-in for Amazon IVS broadcast (not served here): an input device of a broadcast session and
// the descriptor it is attached by.
package com.amazonaws.ivs.broadcast;

public class Device {
    private final Descriptor descriptor;

    public Device(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }

    public static class Descriptor {
        public final DeviceType type;
        public final String urn;

        public Descriptor(DeviceType type, String urn) {
            this.type = type;
            this.urn = urn;
        }

        public enum DeviceType {
            UNKNOWN, CAMERA, SCREEN, SYSTEM_AUDIO, USER_IMAGE, USER_AUDIO, MICROPHONE
        }
    }
}
