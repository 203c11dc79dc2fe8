/*
 * Inputs to the room container's view model, sent by its fragment: page selection, room start and
 * end, quest widget taps and mission completion, reload, orientation and the explorer button.
 */
package media.idn.live.presentation.room.audience.container

import media.idn.core.base.IIntent
import media.idn.live.presentation.room.audience.LiveRoomMode

/** What happens in the room container: a page is selected, a room plays or ends, the quest widget. */
sealed class LiveRoomAudienceContainerIntent : IIntent {
    /**
     * Sent from the pager's page callback with the selected index and the room at that index.
     */
    data class RoomSelected(val position: Int, val room: LiveAudienceContainerDataView.Room) : LiveRoomAudienceContainerIntent()
    data object AttachQuestFloating : LiveRoomAudienceContainerIntent()
    data object StartLiveRoom : LiveRoomAudienceContainerIntent()
    data class EndLiveRoom(val slug: String) : LiveRoomAudienceContainerIntent()
    data object ClickQuestFloating : LiveRoomAudienceContainerIntent()
    data object MissionComplete : LiveRoomAudienceContainerIntent()
    data object Reload : LiveRoomAudienceContainerIntent()
    data class ChangeOrientation(val roomMode: LiveRoomMode) : LiveRoomAudienceContainerIntent()
    data object ClickExplorerButton : LiveRoomAudienceContainerIntent()
}
