package media.idn.live.presentation.room.audience;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.live.presentation.BaseLiveRoomAudienceIntent;
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView;

/**
 * Both modes send the same mute intent. A null mute data view sends nothing.
 */
public final class MuteUserCallback implements Function0 {
    public final int mode;
    public final LiveMuteUserDataView muteDataView;
    public final LiveRoomAudienceFragment fragment;

    public MuteUserCallback(LiveMuteUserDataView liveMuteUserDataView, LiveRoomAudienceFragment liveRoomAudienceFragment, int i) {
        this.mode = i;
        this.muteDataView = liveMuteUserDataView;
        this.fragment = liveRoomAudienceFragment;
    }

    @Override
    public final Object invoke() {
        LiveRoomAudienceFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                LiveMuteUserDataView muteDataView = this.muteDataView;
                // The null check is needed because the mute data view may be absent when the
                // callback is built. Without it a null would reach the intent.
                if (muteDataView != null) {
                    fragment.getViewModel().handleIntent(new BaseLiveRoomAudienceIntent.OnClickMuteUser(muteDataView));
                }
                return Unit.INSTANCE;
            }
            default: {
                LiveMuteUserDataView muteDataView = this.muteDataView;
                if (muteDataView != null) {
                    fragment.getViewModel().handleIntent(new BaseLiveRoomAudienceIntent.OnClickMuteUser(muteDataView));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
