package media.idn.live.presentation.room.audience.waiting

import media.idn.core.base.IViewState

data class LiveAudienceWaitingRoomViewState(
    val status: Status,
    val room: LiveAudienceWaitingRoomDataView.Room? = null,
) : IViewState {
    /** Scheduled counts down; Live opens the room; Ended and Deleted close the wait. */
    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data object Scheduled : Status()
        data object Live : Status()
        data object Ended : Status()
        data object Deleted : Status()
        data object Error : Status()
    }
}
