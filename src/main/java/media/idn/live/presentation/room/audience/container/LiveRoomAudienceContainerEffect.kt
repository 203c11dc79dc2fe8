/*
 * One-off commands the container's view model sends to its fragment: paging, the quest widget and
 * its timer, leaving or opening other room lists, and suggestion events.
 */
package media.idn.live.presentation.room.audience.container

import media.idn.core.base.IEffect
import media.idn.domain.model.quest.Mission
import media.idn.live.presentation.room.LiveSuggestionDataView

/** One-off things the room container does: turn to a page, the quest widget, leave, a suggestion. */
sealed class LiveRoomAudienceContainerEffect : IEffect {
    /**
     * position is a page index of the container's pager, the same kind that RoomSelected carries.
     */
    data class ActivateRoom(val position: Int) : LiveRoomAudienceContainerEffect()
    /**
     * The same map type as the quest widget's stateImages, from which updateImage picks a state's
     * image.
     */
    data class AttachQuestFloating(val stateImages: Map<Mission.Image.Key, Mission.Image>) : LiveRoomAudienceContainerEffect()
    data object StartQuestMission : LiveRoomAudienceContainerEffect()
    data object StartMissionTimer : LiveRoomAudienceContainerEffect()
    data object StopMissionTimer : LiveRoomAudienceContainerEffect()
    data class OpenQuestProgress(val url: String) : LiveRoomAudienceContainerEffect()
    data object BackToPreviousPage : LiveRoomAudienceContainerEffect()
    data object GoToTrendingRooms : LiveRoomAudienceContainerEffect()
    data object GoToScheduledRooms : LiveRoomAudienceContainerEffect()
    data class ShowSuggestionEvent(val suggestion: LiveSuggestionDataView) : LiveRoomAudienceContainerEffect()
}
