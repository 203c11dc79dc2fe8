/*
 * Reducer that puts a given room, possibly null, into the waiting-room view state. Kind 0 changes
 * only the room and keeps the current status; any other kind also sets the status back to Idle.
 */
package media.idn.live.presentation.room.streamer.waiting

class WaitingRoomRoomStateUpdate(
    private val room: LiveStreamerWaitingRoomDataView.Room?,
    private val kind: Int,
) : (LiveStreamerWaitingRoomViewState) -> LiveStreamerWaitingRoomViewState {
    override fun invoke(viewState: LiveStreamerWaitingRoomViewState): LiveStreamerWaitingRoomViewState =
        when (kind) {
            0 -> {
                viewState.copy(room = room)
            }

            else -> {
                viewState.copy(
                    status = LiveStreamerWaitingRoomViewState.Status.Idle,
                    room = room,
                )
            }
        }
}
