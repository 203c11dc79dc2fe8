/*
 * Builds the Koin parameters for a dependency of the audience container fragment. It reads the
 * room slug and the playback URL from the fragment's arguments bundle each time it is invoked.
 */
package media.idn.live.presentation.room.audience.container;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class AudienceContainerArgs implements Function0 {
    public final LiveRoomAudienceContainerFragment fragment;

    public AudienceContainerArgs(LiveRoomAudienceContainerFragment fragment) {
        this.fragment = fragment;
    }

    public final Object invoke() {
        String playbackUrl = null;
        BaseBundle arguments = this.fragment.getArguments();
        // Either value stays null when the bundle or its key is missing. parametersOf is
        // positional, so the slug must come before the playback URL.
        Object roomSlug = arguments != null ? arguments.getString("room_slug") : null;
        BaseBundle arguments2 = this.fragment.getArguments();
        if (arguments2 != null) {
            playbackUrl = arguments2.getString("playback_url");
        }
        return ParametersHolderKt.parametersOf(roomSlug, playbackUrl);
    }
}
