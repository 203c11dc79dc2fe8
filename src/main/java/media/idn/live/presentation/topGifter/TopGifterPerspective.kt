package media.idn.live.presentation.topGifter

/** Whose top gifters a list shows: a viewer's view of a room, or the streamer's own. */
enum class TopGifterPerspective {
    AUDIENCE,
    STREAMER,
}
