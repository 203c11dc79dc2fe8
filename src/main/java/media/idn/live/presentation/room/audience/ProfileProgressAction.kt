/*
 * Tracks a profile progress click for the current room; when the view model state holds no room,
 * the click is dropped without any event.
 */
package media.idn.live.presentation.room.audience

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.live.eventTracker.LiveRoomAudienceTracker

class ProfileProgressAction(private val fragment: LiveRoomAudienceFragment) : () -> Unit {
    override fun invoke() {
        val room = fragment.viewModel.currentState.room
        if (room != null) {
            IDNFirebaseAnalytics.trackEvent(LiveRoomAudienceTracker.ClickProgress(room))
        }
    }
}
