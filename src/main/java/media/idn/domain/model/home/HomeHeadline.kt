package media.idn.domain.model.home

/**
 * One headline of the home carousel: an article, an event or a link; type is its headline type
 * and releaseDate is in milliseconds.
 */
data class HomeHeadline(
    val image: String?,
    val title: String,
    val type: String,
    val slug: String,
    val url: String?,
    val category: Category?,
    val releaseDate: Long,
    val isApplink: Boolean?,
    val isRedirect: Boolean?,
    val isAdult: Boolean?,
    val uuid: String?,
    val key: String?,
    val publisher: Publisher?,
) {
    data class Category(
        val slug: String,
        val name: String,
    )

    data class Publisher(
        val name: String,
        val slug: String,
        val lightImageUrl: String,
        val darkImageUrl: String,
    )
}
