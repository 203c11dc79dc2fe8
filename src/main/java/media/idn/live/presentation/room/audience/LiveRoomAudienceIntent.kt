/*
 * Actions sent to the audience room. Activate and Deactivate carry no data, while
 * OnSuggestionEventReceived passes along a single suggestion event.
 */
package media.idn.live.presentation.room.audience

import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.room.LiveSuggestionDataView

sealed class LiveRoomAudienceIntent : BaseLiveRoomAudienceIntent() {
    data object Activate : LiveRoomAudienceIntent()

    data object Deactivate : LiveRoomAudienceIntent()

    data class OnSuggestionEventReceived(
        val event: LiveSuggestionDataView,
    ) : LiveRoomAudienceIntent()
}
