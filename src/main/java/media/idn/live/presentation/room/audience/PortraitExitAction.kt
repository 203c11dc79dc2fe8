/*
 * Handles the portrait exit button by logging an analytics event when a room is loaded, then
 * asking the fragment to enter picture-in-picture mode in every case.
 */
package media.idn.live.presentation.room.audience

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.extension.isPipAvailable

class PortraitExitAction(private val fragment: LiveRoomAudienceFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.currentState.room?.let {
            // With picture-in-picture available the click counts as a minimize with the view model
            // position, else as an exit with the room mode; a null context counts as unavailable.
            val tracker = if (fragment.context?.isPipAvailable() == true) {
                LiveRoomAudienceTracker.ClickMinimize(it, fragment.viewModel.position)
            } else {
                val mode = fragment.viewModel.currentState.roomMode
                LiveRoomAudienceTracker.ClickExit(it, mode)
            }
            IDNFirebaseAnalytics.trackEvent(tracker)
        }
        fragment.enterPipMode()
    }
}
