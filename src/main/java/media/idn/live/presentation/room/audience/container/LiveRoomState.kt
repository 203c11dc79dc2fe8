package media.idn.live.presentation.room.audience.container

/** Whether the shown room plays: not yet, playing, stopped (its live ended) or ended. */
sealed class LiveRoomState {
    data object Init : LiveRoomState()
    data object Play : LiveRoomState()
    data object Stop : LiveRoomState()
    data object End : LiveRoomState()
}
