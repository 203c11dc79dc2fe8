/*
 * Runs one of seven fragment-bound actions chosen by mode. Modes 0 and 2 build Koin parameter
 * holders from the fragment's arguments or its lifecycle and child fragment manager, and the other
 * modes return Unit after updating the layout, logging analytics events or sending intents to the
 * view model. Each action reads the fragment and the view model's current state at call time, so
 * the result depends on when the invoker runs.
 */
package media.idn.live.presentation.room.audience;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics;
import media.idn.live.eventTracker.LiveRoomAudienceTracker;
import media.idn.live.presentation.BaseLiveRoomAudienceIntent;
import media.idn.live.presentation.BaseLiveRoomAudienceViewState;

import org.koin.core.parameter.ParametersHolderKt;

public final class LiveRoomAudienceInvoker implements Function0 {
    public final int mode;
    public final LiveRoomAudienceFragment fragment;

    public LiveRoomAudienceInvoker(LiveRoomAudienceFragment liveRoomAudienceFragment, int i) {
        this.mode = i;
        this.fragment = liveRoomAudienceFragment;
    }

    @Override
    public final Object invoke() {
        LiveRoomAudienceFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                LiveRoomAudienceFragment.Companion companion = LiveRoomAudienceFragment.companion;
                // requireArguments throws IllegalStateException when the fragment has no arguments
                // bundle, so this mode must run only after arguments are set. A missing
                // "room_slug" or "room_playback_url" key is read as null.
                String roomSlug = fragment.requireArguments().getString("room_slug");
                String playbackUrl = fragment.requireArguments().getString("room_playback_url");
                // getInt returns 0 when "position" is missing, so an absent position can't be told
                // apart from position 0.
                Integer position = Integer.valueOf(fragment.requireArguments().getInt("position"));
                long timestamp = fragment.requireArguments().getLong("timestamp");
                // A timestamp of zero or less becomes null. For example, a missing "timestamp" key
                // reads as 0 and is passed as null, while 1500 is boxed and passed as 1500.
                return ParametersHolderKt.parametersOf(roomSlug, playbackUrl, position, timestamp > 0 ? Long.valueOf(timestamp) : null);
            }
            case 1: {
                LiveRoomAudienceFragment.Companion companion = LiveRoomAudienceFragment.companion;
                // The layout is updated before the state is read, and the portrait click is logged
                // only when a room is loaded.
                fragment.updateModeLayout();
                LiveRoomAudienceDataView.Room room = ((LiveRoomAudienceViewState) fragment.getViewModel().getCurrentState()).room;
                if (room != null) {
                    IDNFirebaseAnalytics analytics = IDNFirebaseAnalytics.instance;
                    IDNFirebaseAnalytics.trackEvents(new LiveRoomAudienceTracker.ClickPortrait(room, fragment.getViewModel().wordTransformer));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LiveRoomAudienceFragment.Companion companion = LiveRoomAudienceFragment.companion;
                return ParametersHolderKt.parametersOf(fragment.getViewLifecycleOwner().getLifecycle(), fragment.getChildFragmentManager(), fragment.loveLetterListener);
            }
            case 3: {
                LiveRoomAudienceFragment.Companion companion = LiveRoomAudienceFragment.companion;
                LiveRoomAudienceDataView.Room room = ((LiveRoomAudienceViewState) fragment.getViewModel().getCurrentState()).room;
                // The top-up view is logged only when a room exists and the current mode is
                // PORTRAIT; otherwise nothing is tracked.
                if (room != null && ((LiveRoomAudienceViewState) fragment.getViewModel().getCurrentState()).roomMode == LiveRoomMode.PORTRAIT) {
                    LiveRoomAudienceTracker.ViewTopUp viewTopUp = new LiveRoomAudienceTracker.ViewTopUp(room);
                    IDNFirebaseAnalytics analytics = IDNFirebaseAnalytics.instance;
                    IDNFirebaseAnalytics.trackEvents(viewTopUp);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                LiveRoomAudienceFragment.Companion companion = LiveRoomAudienceFragment.companion;
                // Runs the same steps as mode 1 but logs a landscape click instead of a portrait
                // one.
                fragment.updateModeLayout();
                LiveRoomAudienceDataView.Room room = ((LiveRoomAudienceViewState) fragment.getViewModel().getCurrentState()).room;
                if (room != null) {
                    IDNFirebaseAnalytics analytics = IDNFirebaseAnalytics.instance;
                    IDNFirebaseAnalytics.trackEvents(new LiveRoomAudienceTracker.ClickLandscape(room, fragment.getViewModel().wordTransformer));
                }
                return Unit.INSTANCE;
            }
            case 5: {
                LiveRoomAudienceFragment.Companion companion = LiveRoomAudienceFragment.companion;
                fragment.getViewModel().processIntent(BaseLiveRoomAudienceIntent.ChangeToPortraitMode.instance);
                return Unit.INSTANCE;
            }
            default: {
                LiveRoomAudienceFragment.Companion companion = LiveRoomAudienceFragment.companion;
                BaseLiveRoomAudienceViewState.Status status = ((LiveRoomAudienceViewState) fragment.getViewModel().getCurrentState()).status;
                // Deactivate is sent only when the fragment is not resumed and the status is still
                // Loading. A resumed fragment or a finished load leaves the view model untouched.
                if (!fragment.isResumed() && (status instanceof BaseLiveRoomAudienceViewState.Status.Loading)) {
                    fragment.getViewModel().processIntent(LiveRoomAudienceIntent.Deactivate.INSTANCE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
