package media.idn.domain.model.live

/**
 * A room suggested beside the one being watched.
 */
data class RelatedLiveRoom(
    val roomIdentifier: String,
    val slug: String,
    val title: String,
    val cover: String,
    val playbackUrl: String?,
    val category: LiveCategory,
)
