/*
 * Immutable screen state passed to the renderer. Loading status puts the live button in progress,
 * and every flag defaults to false.
 */
package media.idn.live.presentation.room.streamer.waiting

import media.idn.core.base.IViewState

data class LiveStreamerWaitingRoomViewState(
    val status: Status,
    val room: LiveStreamerWaitingRoomDataView.Room? = null,
    val showEntity: Boolean = false,
    val hasLivePlusPermission: Boolean = false,
    val hasObsPermission: Boolean = false,
    val isObsConnected: Boolean = false,
) : IViewState {
    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
    }
}
