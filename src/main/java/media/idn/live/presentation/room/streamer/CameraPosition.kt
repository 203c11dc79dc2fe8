package media.idn.live.presentation.room.streamer

/** The camera a broadcast starts with. */
enum class CameraPosition {
    FRONT,
    BACK,
}
