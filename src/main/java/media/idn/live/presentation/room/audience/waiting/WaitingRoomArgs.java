/*
 * Builds Koin parameters for the waiting room from the fragment's arguments: room slug first, then
 * source. requireArguments throws if there is no bundle.
 */
package media.idn.live.presentation.room.audience.waiting;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class WaitingRoomArgs implements Function0 {
    public final LiveAudienceWaitingRoomFragment fragment;

    public WaitingRoomArgs(LiveAudienceWaitingRoomFragment fragment) {
        this.fragment = fragment;
    }

    public final Object invoke() {
        return ParametersHolderKt.parametersOf(this.fragment.requireArguments().getString("room_slug"), this.fragment.requireArguments().getString("source"));
    }
}
