/*
 * Holds the immutable UI state of the audience room container, and new states are made with copy.
 * Status has no default, so every construction must pass one. The other fields start empty,
 * portrait, Init or offline.
 */
package media.idn.live.presentation.room.audience.container

import media.idn.core.base.IViewState
import media.idn.domain.model.ResultError
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode

data class LiveRoomAudienceContainerViewState(
    val rooms: List<LiveAudienceContainerDataView.Room>? = null,
    val previousRoom: LiveRoomAudienceDataView.Room? = null,
    val previousPosition: Int? = null,
    val currentPosition: Int? = null,
    val currentRoomMode: LiveRoomMode = LiveRoomMode.PORTRAIT,
    val status: Status,
    val liveRoomState: LiveRoomState = LiveRoomState.Init,
    val questState: QuestState = QuestState.Init,
    val isOnline: Boolean = false
) : IViewState {
    sealed class Status {

        data object Idle : Status()

        data object Loading : Status()

        /**
         * Title and message may each be null.
         */
        data class Empty(val title: String?, val message: String?) : Status()

        /**
         * Wraps the domain error that stopped the load.
         */
        data class Error(val type: ResultError) : Status()
    }
}
