/*
 * Adapts a player view holder's callbacks to a no-argument Kotlin function. The mode picks which
 * holder field to call, and each field is read at invoke time, so a later reassignment on the
 * holder takes effect.
 */
package app.norberia.gold;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.norberia.presentation.detail.adapter.VideoPlaybackListener;
import media.idn.norberia.presentation.detail.adapter.viewholder.PlayerViewHolder;
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerProvider;

public final class PlayerCallbackInvoker implements Function0 {
    public final PlayerViewHolder holder;
    public final int mode;

    public PlayerCallbackInvoker(PlayerViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                VideoPlaybackListener listener = holder.playbackListener;
                // A null listener makes the call a no-op rather than a failure.
                if (listener != null)
                    listener.onPlayback();
                break;
            case 1:
                NorbeRiaPlayerProvider provider = holder.playerController;
                if (provider != null)
                    provider.invoke();
                break;
            // Every mode besides 0 and 1 uses the secondary controller.
            default:
                provider = holder.secondaryPlayerController;
                if (provider != null)
                    provider.invoke();
        }
        // Kotlin callers expect Unit from a Function0 that has nothing to return.
        return Unit.INSTANCE;
    }
}
