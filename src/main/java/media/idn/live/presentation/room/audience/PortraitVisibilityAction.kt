/*
 * Handles clearing and filling the portrait screen: with a room loaded, clearing stops the gift
 * overlays and filling resumes them, each change tracked as an analytics event.
 */
package media.idn.live.presentation.room.audience

import gift.LargeGiftRunnable
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.live.eventTracker.LiveRoomAudienceTracker

class PortraitVisibilityAction(private val fragment: LiveRoomAudienceFragment) : (Boolean) -> Unit {
    override fun invoke(shouldClear: Boolean) {
        // With no room in the state nothing happens, not even tracking.
        val room = (fragment.viewModel.currentState() as LiveRoomAudienceViewState).room
        if (room != null) {
            if (shouldClear) {
                with(fragment.binding!!.portraitContainer) {
                    // The large gift change is posted to the content view's queue rather than run
                    // now, with 1 on clear and 0 on fill, while the small gift views change at
                    // once.
                    largeGiftContainer.binding.contentView.post(LargeGiftRunnable(largeGiftContainer, 1))
                    secondSmallGiftView.clear()
                    smallGiftView.clear()
                }
                IDNFirebaseAnalytics.trackEvent(LiveRoomAudienceTracker.ClearScreen(room))
            } else {
                with(fragment.binding!!.portraitContainer) {
                    largeGiftContainer.binding.contentView.post(LargeGiftRunnable(largeGiftContainer, 0))
                    secondSmallGiftView.resume()
                    smallGiftView.resume()
                }
                IDNFirebaseAnalytics.trackEvent(LiveRoomAudienceTracker.FillScreen(room))
            }
        }
    }
}
