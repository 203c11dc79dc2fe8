/*
 * Click handler for the waiting room screen; the variant fixed at construction picks the button:
 * exit, streamer profile, reminder toggle or share. Branches that log analytics read the current
 * room from the view model and log only when it is non-null.
 */
package media.idn.live.presentation.room.audience.waiting;

import android.view.View;

import media.idn.core.eventTracker.MainTracker;
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics;
import media.idn.live.eventTracker.LiveAudienceWaitingRoomTracker2;

public final class WaitingRoomClickListener implements View.OnClickListener {
    public final int variant;
    public final LiveAudienceWaitingRoomFragment fragment;

    public WaitingRoomClickListener(LiveAudienceWaitingRoomFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                LiveAudienceWaitingRoomDataView.Room room = this.fragment.getViewModel().currentRoom();
                if (room != null) {
                    LiveAudienceWaitingRoomTracker2.ClickExit clickExit = new LiveAudienceWaitingRoomTracker2.ClickExit(room);
                    IDNFirebaseAnalytics.INSTANCE.trackEvent(clickExit);
                }
                // The activity finishes even when currentRoom returns null; only the exit event is
                // skipped.
                this.fragment.requireActivity().finish();
                return;
            case 1:
                LiveAudienceWaitingRoomDataView.Room room2 = this.fragment.getViewModel().currentRoom();
                if (room2 != null) {
                    // The profile event carries the streamer id, the room slug and the category
                    // slug, tagged as live content.
                    MainTracker.MiniProfileClick miniProfileClick = new MainTracker.MiniProfileClick(room2.getStreamer().getId(), room2.getSlug(), room2.getCategory().getSlug(), MainTracker.ContentType.LIVE);
                    IDNFirebaseAnalytics.INSTANCE.trackEvent(miniProfileClick);
                }
                // The profile intent is sent whether or not the event was logged.
                this.fragment.getViewModel().handleIntent(LiveAudienceWaitingRoomIntent.OpenStreamerProfile.INSTANCE);
                return;
            case 2:
                // Toggling the reminder logs nothing and does not read the current room.
                this.fragment.getViewModel().handleIntent(LiveAudienceWaitingRoomIntent.ToggleReminder.INSTANCE);
                return;
            default:
                LiveAudienceWaitingRoomDataView.Room room3 = this.fragment.getViewModel().currentRoom();
                // Unlike exit and profile, share does nothing at all without a current room. The
                // intent goes out before the event is logged.
                if (room3 != null) {
                    this.fragment.getViewModel().handleIntent(LiveAudienceWaitingRoomIntent.Share.INSTANCE);
                    IDNFirebaseAnalytics.INSTANCE.trackEvent(new LiveAudienceWaitingRoomTracker2.ClickShare(room3));
                    return;
                }
                return;
        }
    }
}
