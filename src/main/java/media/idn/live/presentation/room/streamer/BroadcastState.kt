package media.idn.live.presentation.room.streamer

/**
 * Where the streamer's broadcast stands, as the broadcast manager last heard from its session;
 * ENDED once the manager itself ended the broadcast.
 */
enum class BroadcastState {
    INVALID,
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    ERROR,
    ENDED,
}
