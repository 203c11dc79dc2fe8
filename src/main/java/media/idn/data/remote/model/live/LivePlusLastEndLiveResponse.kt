package media.idn.data.remote.model.live

/** The slug of the signed-in streamer's paid room whose stream ended with an error, if any. */
data class LivePlusLastEndLiveResponse(
    val slug: String?,
)
