/*
 * Builds a state reducer that writes a fixed room into the audience waiting-room state, together
 * with a status chosen by kind. Both the room and the kind are set at construction, and each
 * invoke returns a copy in which the status and the room change together.
 */
package media.idn.live.presentation.room.audience.waiting

class WaitingRoomStatusUpdater(
    val room: LiveAudienceWaitingRoomDataView.Room,
    val kind: Int
) : (LiveAudienceWaitingRoomViewState) -> LiveAudienceWaitingRoomViewState {

    // kind picks the status stored together with the room; any other value keeps the current status
    override fun invoke(state: LiveAudienceWaitingRoomViewState): LiveAudienceWaitingRoomViewState =
        when (kind) {
            // Several kinds lead to the same status: kinds 1, 4 and 6 give Live, kinds 2 and 7
            // give Ended, and kinds 3 and 8 give Deleted.
            0 -> state.copy(
                status = LiveAudienceWaitingRoomViewState.Status.InSchedule,
                room = room
            )
            1 -> state.copy(
                status = LiveAudienceWaitingRoomViewState.Status.Live,
                room = room
            )
            2 -> state.copy(
                status = LiveAudienceWaitingRoomViewState.Status.Ended,
                room = room
            )
            3 -> state.copy(
                status = LiveAudienceWaitingRoomViewState.Status.Deleted,
                room = room
            )
            4 -> state.copy(
                status = LiveAudienceWaitingRoomViewState.Status.Live,
                room = room
            )
            // StreamerLate is reached only through kind 5.
            5 -> state.copy(
                status = LiveAudienceWaitingRoomViewState.Status.StreamerLate,
                room = room
            )
            6 -> state.copy(
                status = LiveAudienceWaitingRoomViewState.Status.Live,
                room = room
            )
            7 -> {
                state.copy(
                    status = LiveAudienceWaitingRoomViewState.Status.Ended,
                    room = room
                )
            }
            8 -> {
                state.copy(
                    status = LiveAudienceWaitingRoomViewState.Status.Deleted,
                    room = room
                )
            }
            else -> state.copy(
                room = room
            )
        }
}
