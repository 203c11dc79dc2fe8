package media.idn.domain.model.preview

/**
 * How an editor draft will look once published.
 */
data class PreviewArticle(
    val randomKey: String,
    val title: String,
    val content: String,
)
