/*
 * Replaces the room list in a container view state with the given items and sets the status to
 * Idle, as a function from one state to the next.
 */
package media.idn.live.presentation.room.audience.container

class ListStateUpdater(
    val items: List<LiveAudienceContainerDataView.Room>,
    val kind: Int
) : Function1<LiveRoomAudienceContainerViewState, LiveRoomAudienceContainerViewState> {
    override operator fun invoke(state: LiveRoomAudienceContainerViewState): LiveRoomAudienceContainerViewState {
        // Every branch copies the state with the same items and Idle status, so kind has no effect
        // on the result; a kind of 7 falls to the else branch and gives the same state as 0.
        when (kind) {
            0 -> {
                val newList = items
                return (state.copy(
                    rooms = newList,
                    status = LiveRoomAudienceContainerViewState.Status.Idle
                ))
            }
            1 -> {
                val newList = items
                return (state.copy(
                    rooms = newList,
                    status = LiveRoomAudienceContainerViewState.Status.Idle
                ))
            }
            else -> {
                val newList = items
                return (state.copy(
                    rooms = newList,
                    status = LiveRoomAudienceContainerViewState.Status.Idle
                ))
            }
        }
    }

}
