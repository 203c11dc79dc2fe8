/*
 * Handles follow-user results for the audience view model. On success with a room loaded, it sends
 * a FollowUser event to both sendAnalyticsEvent and Firebase Analytics, and errors are ignored.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.flow.FlowCollector
import media.idn.core.framework.tracker.idnAnalytics.sendAnalyticsEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.Result
import media.idn.live.eventTracker.LiveRoomAudienceTracker

internal class FollowUserCollector(
    private val viewModel: LivePlusRoomAudienceViewModel,
) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        when (value) {
            is Result.Success -> {
                val room = viewModel.currentState().room
                // A tracking event can't be built without a loaded room, so a success is then
                // dropped silently.
                if (room != null) {
                    val eventTracker =
                        LiveRoomAudienceTracker.FollowUser(
                            room = room,
                            roomMode = viewModel.currentState().roomMode,
                        )
                    sendAnalyticsEvent(eventTracker)
                    IDNFirebaseAnalytics.trackEvent(eventTracker)
                }
            }

            is Result.Error -> {}
        }
    }
}
