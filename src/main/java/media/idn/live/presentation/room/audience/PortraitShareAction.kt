/*
 * Sends the share intent to the view model and tracks the share click only when a room is loaded;
 * the intent goes out even with no room.
 */
package media.idn.live.presentation.room.audience

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.BaseLiveRoomAudienceIntent

class PortraitShareAction(private val fragment: LiveRoomAudienceFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickShare)
        fragment.viewModel.currentState.room?.let {
            IDNFirebaseAnalytics.trackEvent(LiveRoomAudienceTracker.ClickShare(it))
        }
    }
}
