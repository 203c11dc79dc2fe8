package media.idn.domain.model.live

enum class LiveRoomStatus {
    SCHEDULED,
    LIVE,
    ENDED,
    DELETED,
    READY
}
