/*
 * Runnable that binds a surface source to the mixer slot named bind_image and logs when the bind
 * fails. Both variants do the same bind, and the broadcast manager argument is not stored.
 */
package media.idn.live.presentation.room.streamer;

import com.amazonaws.ivs.broadcast.BroadcastSession;
import com.amazonaws.ivs.broadcast.SurfaceSource;

public final class ImageBindRunnable implements Runnable {
    public final int variant;
    public final BroadcastSession session;
    public final SurfaceSource source;

    public ImageBindRunnable(BroadcastSession session, SurfaceSource source, ILiveBroadcastManager iLiveBroadcastManager, int variant) {
        this.variant = variant;
        this.session = session;
        this.source = source;
    }

    public final void run() {
        switch (this.variant) {
            case 0:
                // A false result is only logged, not retried or thrown, so the source stays
                // unbound. A slot named bind_image has to exist in the mixer first.
                if (!this.session.getMixer().bind(this.source, "bind_image")) {
                    IVSPlusBroadcastManager.log("Failed to bind image");
                    return;
                }
                return;
            default:
                if (!this.session.getMixer().bind(this.source, "bind_image")) {
                    IVSPlusBroadcastManager.log("Failed to bind image");
                    return;
                }
                return;
        }
    }
}
