package media.idn.domain.model.user

/**
 * A past live stream of the user; liveAt is when it started.
 */
data class LivestreamHistory(
    val slug: String,
    val title: String,
    val liveAt: Long,
    val category: Category,
) {
    data class Category(
        val name: String,
        val slug: String,
    )
}
