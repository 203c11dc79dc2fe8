// Stand-in for Amazon IVS broadcast (not served here): an image input the app draws into through
// its Surface. The surface is an ImageReader's, as an encoder's input surface is a consumer's
// (valid under every graphics mode of the host); each posted frame is taken once and dropped,
// nothing is encoded from them.
package com.amazonaws.ivs.broadcast;

import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class SurfaceSource extends ImageDevice {
    private ImageReader reader;
    private int width;
    private int height;

    public SurfaceSource(Descriptor descriptor) {
        super(descriptor);
        reader = newReader(1, 1);
    }

    private static ImageReader newReader(int width, int height) {
        ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        reader.setOnImageAvailableListener(r -> {
            Image image = r.acquireNextImage();
            if (image != null) image.close();
        }, new Handler(Looper.getMainLooper()));
        return reader;
    }

    public boolean isValid() {
        return reader != null && reader.getSurface() != null && reader.getSurface().isValid();
    }

    /** A new size takes a new input surface of that size, as the encoder's input is sized. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (reader != null && width > 0 && height > 0) {
            reader.close();
            reader = newReader(width, height);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Surface getInputSurface() {
        return reader == null ? null : reader.getSurface();
    }

    void release() {
        if (reader != null) reader.close();
        reader = null;
    }
}
