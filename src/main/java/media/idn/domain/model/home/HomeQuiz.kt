package media.idn.domain.model.home

/**
 * A quiz in the home quiz list; dates are in milliseconds. key opens the quiz (its slug when the
 * list gives none).
 */
data class HomeQuiz(
    val uuid: String,
    val title: String,
    val slug: String,
    val cover: String,
    val playCount: Int,
    val releaseDate: Long,
    val updatedAt: Long,
    val category: Category,
    val author: Author,
    val key: String = slug,
    val publisher: Publisher? = null,
    val tags: List<Tag> = emptyList(),
) {
    data class Category(
        val name: String,
        val slug: String,
    )

    data class Author(
        val uuid: String,
        val name: String,
        val image: String,
    )

    data class Publisher(
        val name: String,
        val slug: String,
    )

    data class Tag(
        val name: String,
        val slug: String,
    )
}
