// Stand-in for Amazon IVS broadcast (not served here): an image input the app draws into through
// its Surface (a real SurfaceTexture-backed surface; nothing is encoded from it).
package com.amazonaws.ivs.broadcast;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SurfaceSource extends ImageDevice {
    private Surface surface;
    private SurfaceTexture texture;
    private int width;
    private int height;

    public SurfaceSource(Descriptor descriptor) {
        super(descriptor);
        texture = new SurfaceTexture(0);
        surface = new Surface(texture);
    }

    public boolean isValid() {
        return surface != null && surface.isValid();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (texture != null && width > 0 && height > 0) texture.setDefaultBufferSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Surface getInputSurface() {
        return surface;
    }

    void release() {
        if (surface != null) surface.release();
        if (texture != null) texture.release();
        surface = null;
        texture = null;
    }
}
