/*
 * Feeds each new frame of a SurfaceTexture into DeepAR, reading its flags, sizes and texture
 * handle from a shared SurfaceProvider. While the provider's hasSurfaceSize is false, each frame
 * is latched with updateTexImage. Once mirrorReady is set, the frame is also passed to DeepAR with
 * the fixed texture size, the provider's lastWidth, its mirrored flag and externalGlTexture.
 */
package media.idn.live.util.deepar;

import ai.deepar.ar.DeepAR;

import android.graphics.SurfaceTexture;
import android.util.Size;

public final class SurfaceFrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final DeepARWrapper.SurfaceProvider provider;
    public final SurfaceTexture st;
    public final Size surfaceTextureSize;

    public SurfaceFrameListener(DeepARWrapper.SurfaceProvider provider,
                         SurfaceTexture st,
                         Size surfaceTextureSize) {
        this.provider = provider;
        this.st = st;
        this.surfaceTextureSize = surfaceTextureSize;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // When hasSurfaceSize is true the frame is ignored entirely, including the texture update.
        if (!provider.hasSurfaceSize) {
            st.updateTexImage();
            // updateTexImage has already run when mirrorReady is false, so frames keep being
            // latched before DeepAR receives any.
            if (provider.mirrorReady) {
                DeepAR deepAR = provider.deepAR;
                deepAR.receiveFrameExternalTexture(
                        surfaceTextureSize.getWidth(),
                        surfaceTextureSize.getHeight(),
                        provider.lastWidth,
                        provider.mirrored,
                        provider.externalGlTexture
                );
            }
        }
    }
}
