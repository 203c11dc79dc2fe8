/*
 * Holds an article's listing and detail data in one immutable model, with nested types for its
 * cover, category, authors and publisher.
 */
package media.idn.domain.model.article

/**
 * A news article as listed or opened; dates are in milliseconds. content, relatedArticles and
 * comments come only with the article's detail.
 */
data class Article(
    val uuid: String?,
    val slug: String,
    val key: String?,
    val title: String,
    val excerpt: String?,
    val description: String?,
    val url: String?,
    val cover: Cover?,
    val category: Category,
    val author: Author?,
    val editorial: List<Author>?,
    val publisher: Publisher?,
    val tags: List<Tag>?,
    val releaseDate: Long?,
    val updatedAt: Long?,
    val viewCount: Int,
    val shareCount: Int?,
    val isAdult: Boolean,
    val isCrawled: Boolean?,
    val summary: String?,
    val content: String?,
    val relatedArticles: List<Article>?,
    val comments: Int?,
) {
    /**
     * The cover image; url is required, while caption and description may be missing.
     */
    data class Cover(
        val url: String,
        val caption: String?,
        val description: String?,
    )

    /**
     * Required on every article, unlike author and publisher.
     */
    data class Category(
        val name: String,
        val slug: String,
    )

    /**
     * Serves both the single author and each editorial entry.
     */
    data class Author(
        val uuid: String,
        val name: String,
        val username: String?,
        val avatar: String?,
    )

    /**
     * Two logo addresses, imageUrl and imageDarkUrl; either may be null.
     */
    data class Publisher(
        val name: String,
        val slug: String,
        val imageUrl: String?,
        val imageDarkUrl: String?,
    )
}
