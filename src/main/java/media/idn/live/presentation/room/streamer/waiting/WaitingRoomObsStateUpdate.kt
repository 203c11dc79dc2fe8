/*
 * Reducer that applies an OBS intent to the waiting-room view state and returns a copy. Kind 0
 * sets isObsConnected from an UpdateObsStatus intent; any other kind writes a ToggleObs intent's
 * isEnabled into the room. The intent must match the kind, or the cast throws ClassCastException.
 */
package media.idn.live.presentation.room.streamer.waiting

class WaitingRoomObsStateUpdate(
    private val intent: LiveStreamerWaitingRoomIntent,
    private val kind: Int,
) : (LiveStreamerWaitingRoomViewState) -> LiveStreamerWaitingRoomViewState {
    override fun invoke(viewState: LiveStreamerWaitingRoomViewState): LiveStreamerWaitingRoomViewState =
        when (kind) {
            0 -> {
                viewState.copy(
                    isObsConnected = (intent as LiveStreamerWaitingRoomIntent.UpdateObsStatus).isConnected,
                )
            }

            else -> {
                // A null room stays null, so the toggle has no effect until a room is present.
                viewState.copy(
                    room = viewState.room?.copy(isObs = (intent as LiveStreamerWaitingRoomIntent.ToggleObs).isEnabled),
                )
            }
        }
}
