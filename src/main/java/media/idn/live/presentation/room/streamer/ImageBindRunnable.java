package media.idn.live.presentation.room.streamer;

import com.amazonaws.ivs.broadcast.BroadcastSession;
import com.amazonaws.ivs.broadcast.SurfaceSource;

public final class ImageBindRunnable implements Runnable {
    public final int variant;
    public final BroadcastSession session;
    public final SurfaceSource source;

    public ImageBindRunnable(BroadcastSession broadcastSession, SurfaceSource surfaceSource, ILiveBroadcastManager iLiveBroadcastManager, int i) {
        this.variant = i;
        this.session = broadcastSession;
        this.source = surfaceSource;
    }

    /**
     * Binds the surface to the mixer slot named "bind_image", which must already exist. A false
     * result is only logged, with no retry.
     */
    public final void run() {
        int i = this.variant;
        SurfaceSource surfaceSource = this.source;
        BroadcastSession broadcastSession = this.session;
        switch (i) {
            case 0:
                if (!broadcastSession.getMixer().bind(surfaceSource, "bind_image")) {
                    IVSPlusBroadcastManager.log("Failed to bind image");
                    return;
                }
                return;
            default:
                if (!broadcastSession.getMixer().bind(surfaceSource, "bind_image")) {
                    IVSPlusBroadcastManager.log("Failed to bind image");
                    return;
                }
                return;
        }
    }
}
