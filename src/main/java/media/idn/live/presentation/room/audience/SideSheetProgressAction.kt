/*
 * Tracks a progress click from the side sheet for the current room, sending nothing when the view
 * model state holds no room.
 */
package media.idn.live.presentation.room.audience

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.live.eventTracker.LiveRoomAudienceTracker

class SideSheetProgressAction(private val fragment: LiveRoomAudienceFragment) : () -> Unit {
    override fun invoke() {
        val room = fragment.viewModel.currentState.room
        if (room != null) IDNFirebaseAnalytics.trackEvent(LiveRoomAudienceTracker.ClickProgress(room))
    }
}
