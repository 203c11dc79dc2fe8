package media.idn.domain.model.user

/**
 * A podcast episode of the writer guideline; releaseDate in milliseconds.
 */
data class GuidelinePodcast(
    val title: String,
    val mediaUrl: String,
    val podcastUrl: String,
    val releaseDate: Long,
)
