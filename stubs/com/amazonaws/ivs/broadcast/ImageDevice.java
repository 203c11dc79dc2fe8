// Stand-in for Amazon IVS broadcast (not served here): a device giving video frames.
package com.amazonaws.ivs.broadcast;

public class ImageDevice extends Device {
    private Rotation rotation = Rotation.ROTATION_0;

    public ImageDevice(Descriptor descriptor) {
        super(descriptor);
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public enum Rotation {
        ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270
    }
}
