/*
 * Sets the container state's rooms to the given list and its status to Idle; both branches are
 * identical, so kind never changes the result and any loading or error status is cleared.
 */
package media.idn.live.presentation.room.audience.container

class RoomListStateReducer(
    val items: ArrayList<LiveAudienceContainerDataView.Room>,
    val kind: Int
) : Function1<LiveRoomAudienceContainerViewState, LiveRoomAudienceContainerViewState> {
    override operator fun invoke(state: LiveRoomAudienceContainerViewState): LiveRoomAudienceContainerViewState {
        when (kind) {
            0 -> {
                return state.copy(
                    rooms = items,
                    status = LiveRoomAudienceContainerViewState.Status.Idle
                )
            }
            else -> {
                return state.copy(
                    rooms = items,
                    status = LiveRoomAudienceContainerViewState.Status.Idle
                )
            }
        }
    }

}
