package media.idn.live.presentation.room.audience

/** How the audience room is laid out: the phone upright, turned for a landscape stream, or in picture-in-picture. */
enum class LiveRoomMode {
    PORTRAIT,
    LANDSCAPE,
    PIP,
}
