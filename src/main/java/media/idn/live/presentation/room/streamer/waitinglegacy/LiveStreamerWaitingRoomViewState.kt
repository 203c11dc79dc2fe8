/*
 * Holds the waiting-room screen state: a required Status, plus an optional room and a showEntity
 * flag that default to null and false.
 */
package media.idn.live.presentation.room.streamer.waitinglegacy

import media.idn.core.base.IViewState

data class LiveStreamerWaitingRoomViewState(
    val status: Status,
    val room: LiveStreamerWaitingRoomDataView.Room? = null,
    val showEntity: Boolean = false,
) : IViewState {

    sealed class Status {
        object Idle : Status()
        object Loading : Status()
    }
}
