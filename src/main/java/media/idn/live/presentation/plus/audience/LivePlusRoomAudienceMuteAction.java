/*
 * Wraps a mute-user callback for the live room audience fragment. It holds the user data, the
 * fragment and an actionId. invoke() passes the user to the view model as an OnClickMuteUser
 * intent and returns Unit, as Function0 requires. The id 0 branch and the default branch send the
 * same intent, so every actionId behaves alike.
 */
package media.idn.live.presentation.plus.audience;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.live.presentation.BaseLiveRoomAudienceIntent;
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView;

public final class LivePlusRoomAudienceMuteAction implements Function0 {
    public final int actionId;
    /**
     * May be null; in that case invoke() sends nothing but still returns Unit.
     */
    public final LiveMuteUserDataView muteUser;
    public final LivePlusRoomAudienceFragment fragment;

    public LivePlusRoomAudienceMuteAction(LiveMuteUserDataView liveMuteUserDataView, LivePlusRoomAudienceFragment livePlusRoomAudienceFragment, int actionId) {
        this.actionId = actionId;
        this.muteUser = liveMuteUserDataView;
        this.fragment = livePlusRoomAudienceFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int actionId = this.actionId;
        LivePlusRoomAudienceFragment fragment = this.fragment;
        LiveMuteUserDataView liveMuteUserDataView = this.muteUser;
        switch (actionId) {
            case 0: {
                LivePlusRoomAudienceFragment.Companion companion = LivePlusRoomAudienceFragment.Companion;
                // The null check keeps an OnClickMuteUser intent from being built without a user.
                if (liveMuteUserDataView != null) {
                    fragment.getViewModel().processIntent(new BaseLiveRoomAudienceIntent.OnClickMuteUser(liveMuteUserDataView));
                }
                return Unit.INSTANCE;
            }
            default: {
                LivePlusRoomAudienceFragment.Companion companion = LivePlusRoomAudienceFragment.Companion;
                if (liveMuteUserDataView != null) {
                    fragment.getViewModel().processIntent(new BaseLiveRoomAudienceIntent.OnClickMuteUser(liveMuteUserDataView));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
