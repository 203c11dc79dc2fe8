/*
 * Maps clicks on the live preview screen to actions. The listener holds the fragment and an
 * actionId, and most ids pass a singleton intent to the fragment's view model. Two ids differ: one
 * navigates back through the activity's back-pressed dispatcher, and one reads the current view
 * state to find the streamer before asking for a profile sheet.
 */
package media.idn.live.presentation.plus;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

// Shared by several buttons of the fragment; actionId selects what a click does.
public final class LivePlusPreviewClickListener implements View.OnClickListener {
    public final int actionId;
    public final LivePlusPreviewFragment fragment;

    public LivePlusPreviewClickListener(LivePlusPreviewFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Assigned inside the case 2 null check, so it is only read after it is known to be
        // non-null.
        String streamerId;
        switch (this.actionId) {
            case 0: {
                this.fragment.getViewModel().handleIntent(LivePlusPreviewIntent.ClickOrderTicket.INSTANCE);
                return;
            }
            case 1: {
                // A detached fragment has no activity, so the click is dropped instead of
                // navigating back.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity == null) {
                    return;
                }
                OnBackPressedDispatcher backDispatcher = activity.getOnBackPressedDispatcher();
                if (backDispatcher != null) {
                    backDispatcher.onBackPressed();
                    return;
                }
                return;
            }
            case 2: {
                // Reads the view model's latest state at click time. The cast requires that state
                // to be a LivePlusPreviewViewState, otherwise a ClassCastException is thrown.
                LivePlusPreviewDataView.Room room = ((LivePlusPreviewViewState) this.fragment.getViewModel().getCurrentState()).getRoom();
                if (room == null) {
                    return;
                }
                LivePlusPreviewDataView.Room.LiveStreamer liveStreamer = room.getStreamer();
                // A missing room, streamer or streamer uuid makes the click do nothing. Only a
                // non-null uuid is wrapped in ShowProfileBottomSheet.
                if (liveStreamer == null || (streamerId = liveStreamer.getUuid()) == null) {
                    return;
                }
                this.fragment.getViewModel().handleIntent(new LivePlusPreviewIntent.ShowProfileBottomSheet(streamerId));
                return;
            }
            case 3: {
                this.fragment.getViewModel().handleIntent(LivePlusPreviewIntent.Share.INSTANCE);
                return;
            }
            case 4: {
                this.fragment.getViewModel().handleIntent(LivePlusPreviewIntent.ClickSupport.INSTANCE);
                return;
            }
            case 5: {
                this.fragment.getViewModel().handleIntent(LivePlusPreviewIntent.RefreshGoldBalance.INSTANCE);
                return;
            }
            case 6: {
                this.fragment.getViewModel().handleIntent(LivePlusPreviewIntent.ClickWatchLive.INSTANCE);
                return;
            }
            case 7: {
                this.fragment.getViewModel().handleIntent(LivePlusPreviewIntent.ClickTopUp.INSTANCE);
                return;
            }
            case 8: {
                this.fragment.getViewModel().handleIntent(LivePlusPreviewIntent.ClickCheckTransactionStatus.INSTANCE);
                return;
            }
            // Every id from 9 upward, and any negative id, sends the login intent.
            default: {
                this.fragment.getViewModel().handleIntent(LivePlusPreviewIntent.Login.INSTANCE);
                return;
            }
        }
    }
}
