package media.idn.domain.model.live

/**
 * The room's viewer count changed.
 */
data class LiveRoomViewerEvent(
    val totalViewers: Int,
) : ILiveEvent
