package media.idn.live.presentation.room.streamer

/** The broadcast's network health in the four levels the room shows. */
enum class SignalStrength {
    BAD,
    NORMAL,
    GOOD,
    EXCELLENT,
}
