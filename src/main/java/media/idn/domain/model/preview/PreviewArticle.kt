package media.idn.domain.model.preview

/**
 * How an editor draft will look once published: with its excerpt, release date (seconds), cover
 * image, publisher, category and author names.
 */
data class PreviewArticle(
    val randomKey: String,
    val title: String,
    val content: String,
    val excerpt: String? = null,
    val releaseDate: Long? = null,
    val cover: String? = null,
    val publisher: String? = null,
    val category: String? = null,
    val author: String? = null,
)
