/*
 * Function0 callback for a top-up suggestion shown in the live room audience fragment. It captures
 * the fragment, the TopUp suggestion and an actionId. invoke() wraps the suggestion in either a
 * ClickSuggestionAction or a CloseSuggestion intent and passes it to the view model's
 * processIntent.
 */
package media.idn.live.presentation.plus.audience;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.live.presentation.BaseLiveRoomAudienceIntent;
import media.idn.live.presentation.room.LiveSuggestionDataView;

// actionId 0 runs the suggestion's action, any other value closes the suggestion.
public final class LivePlusRoomAudienceSuggestionAction implements Function0 {
    public final int actionId;
    public final LivePlusRoomAudienceFragment fragment;
    /**
     * Captured at construction, so each intent carries the suggestion held when the callback was
     * created, not one read later from state.
     */
    public final LiveSuggestionDataView.TopUp topUp;

    public LivePlusRoomAudienceSuggestionAction(LivePlusRoomAudienceFragment livePlusRoomAudienceFragment, LiveSuggestionDataView.TopUp topUp, int actionId) {
        this.actionId = actionId;
        this.fragment = livePlusRoomAudienceFragment;
        this.topUp = topUp;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int actionId = this.actionId;
        LiveSuggestionDataView.TopUp topUp = this.topUp;
        LivePlusRoomAudienceFragment fragment = this.fragment;
        switch (actionId) {
            case 0: {
                LivePlusRoomAudienceFragment.Companion companion = LivePlusRoomAudienceFragment.Companion;
                fragment.getViewModel().processIntent(new BaseLiveRoomAudienceIntent.ClickSuggestionAction(topUp));
                return Unit.INSTANCE;
            }
            default: {
                LivePlusRoomAudienceFragment.Companion companion = LivePlusRoomAudienceFragment.Companion;
                // Both branches hand the same captured suggestion to the view model; only the
                // intent type differs.
                fragment.getViewModel().processIntent(new BaseLiveRoomAudienceIntent.CloseSuggestion(topUp));
                return Unit.INSTANCE;
            }
        }
    }
}
