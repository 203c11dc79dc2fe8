/*
 * Sends one of two intents about a top-up suggestion to the audience fragment's view model. Mode 0
 * reports that the suggestion's action was taken, and any other mode closes the suggestion.
 */
package media.idn.live.presentation.room.audience;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.live.presentation.BaseLiveRoomAudienceIntent;
import media.idn.live.presentation.room.LiveSuggestionDataView;

public final class SuggestionActionCallback implements Function0 {
    public final int mode;
    public final LiveRoomAudienceFragment fragment;
    public final LiveSuggestionDataView.TopUp topUp;

    public SuggestionActionCallback(LiveRoomAudienceFragment fragment, LiveSuggestionDataView.TopUp topUp, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.topUp = topUp;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Both intents carry the top-up captured at construction, not one read at call
                // time.
                this.fragment.getViewModel().handleIntent(new BaseLiveRoomAudienceIntent.ClickSuggestionAction(this.topUp));
                return Unit.INSTANCE;
            }
            default: {
                this.fragment.getViewModel().handleIntent(new BaseLiveRoomAudienceIntent.CloseSuggestion(this.topUp));
                return Unit.INSTANCE;
            }
        }
    }
}
