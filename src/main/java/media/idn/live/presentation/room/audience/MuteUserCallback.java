/*
 * Sends a mute request for a user to the audience fragment's view model when invoked, and skips it
 * when no mute data was supplied. Both modes run the same code, so the mode value has no effect on
 * the outcome.
 */
package media.idn.live.presentation.room.audience;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.live.presentation.BaseLiveRoomAudienceIntent;
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView;

public final class MuteUserCallback implements Function0 {
    public final int mode;
    public final LiveMuteUserDataView muteDataView;
    public final LiveRoomAudienceFragment fragment;

    public MuteUserCallback(LiveMuteUserDataView muteDataView, LiveRoomAudienceFragment fragment, int mode) {
        this.mode = mode;
        this.muteDataView = muteDataView;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // The null check lets a caller build this callback without a user. Invoking it
                // then sends nothing and just returns Unit.
                if (this.muteDataView != null) {
                    this.fragment.getViewModel().handleIntent(new BaseLiveRoomAudienceIntent.OnClickMuteUser(this.muteDataView));
                }
                return Unit.INSTANCE;
            }
            default: {
                if (this.muteDataView != null) {
                    this.fragment.getViewModel().handleIntent(new BaseLiveRoomAudienceIntent.OnClickMuteUser(this.muteDataView));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
