package media.idn.domain.model.live

data class RelatedLiveRoom(
    val roomIdentifier: String? = null,
    val slug: String? = null,
    val title: String? = null,
    val cover: String? = null,
    val playbackUrl: String? = null,
    val category: LiveCategory? = null,
    val id: String? = null,
    val photo: String? = null,
    val playbackURL: String? = null
)
