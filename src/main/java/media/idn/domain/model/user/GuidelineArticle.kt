package media.idn.domain.model.user

/**
 * An article of the writer guideline.
 */
data class GuidelineArticle(
    val slug: String,
    val title: String,
    val cover: String,
    val url: String,
)
