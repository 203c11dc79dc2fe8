/*
 * Handles clicks in the live room audience screen, where one listener class serves two target
 * types. For ids 0 and 1 the target is cast to the fragment and an intent goes to its view model's
 * processIntent. For all other ids the target is cast to the screen's view binding to hide the
 * landscape chat editor. The caller must pair each id with the matching target type, because a
 * mismatch throws ClassCastException at click time.
 */
package media.idn.live.presentation.plus.audience;

import android.view.View;

import media.idn.live.databinding.FragmentLiveRoomAudienceBinding;
import media.idn.live.presentation.BaseLiveRoomAudienceIntent;
import media.idn.live.presentation.room.audience.roomComponents.LiveRoomAudienceLandscapeViewKt;

// Shared click listener; target is the fragment for actions 0 and 1 and the view binding otherwise.
public final class LivePlusRoomAudienceClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Stored untyped because its type depends on actionId; it is cast only inside onClick.
     */
    public final Object target;

    public LivePlusRoomAudienceClickListener(Object obj, int actionId) {
        this.actionId = actionId;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object obj = this.target;
        switch (actionId) {
            case 0: {
                LivePlusRoomAudienceFragment fragment = (LivePlusRoomAudienceFragment) obj;
                LivePlusRoomAudienceFragment.Companion companion = LivePlusRoomAudienceFragment.Companion;
                fragment.getViewModel().processIntent(LivePlusRoomAudienceIntent.ToggleLandscapeClearScreen.INSTANCE);
                return;
            }
            case 1: {
                LivePlusRoomAudienceFragment fragment = (LivePlusRoomAudienceFragment) obj;
                LivePlusRoomAudienceFragment.Companion companion = LivePlusRoomAudienceFragment.Companion;
                // Sends a ClickGiftBox intent whose first argument is the "Virtual Gift" label.
                fragment.getViewModel().processIntent(new BaseLiveRoomAudienceIntent.ClickGiftBox("Virtual Gift", null, 2, null));
                return;
            }
            default: {
                FragmentLiveRoomAudienceBinding binding = (FragmentLiveRoomAudienceBinding) obj;
                LivePlusRoomAudienceFragment.Companion companion = LivePlusRoomAudienceFragment.Companion;
                LiveRoomAudienceLandscapeViewKt.hideLandscapeChatEditor(binding);
                return;
            }
        }
    }
}
