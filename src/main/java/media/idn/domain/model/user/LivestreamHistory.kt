package media.idn.domain.model.user

data class LivestreamHistory(
    val slug: String? = null,
    val title: String? = null,
    val liveAt: String? = null,
    val category: String? = null
) {
    data class Category(
        val name: String? = null,
        val slug: String? = null
    )
}
