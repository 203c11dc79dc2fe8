/*
 * Holds one news entry for the home screen as an immutable data class, with nested types for its
 * category, tags, publisher images and author.
 */
package media.idn.news.presentation.home.view

import media.idn.core.base.IDataView

/**
 * Only excerpt and position have defaults (an empty string and null), so every other field must be
 * passed explicitly.
 */
data class NewsHomeDataView(
    val slug: String,
    val releaseDate: Long,
    val coverUrl: String?,
    val title: String,
    val category: Category,
    val publisher: Publisher,
    val viewCount: Int,
    val url: String,
    val excerpt: String = "",
    val uuid: String?,
    val tagsName: List<String>?,
    val updatedDate: Long?,
    val author: Author?,
    val isAdult: Boolean,
    val position: Int? = null,
    val key: String?,
) : IDataView {

    data class Category(
        val slug: String,
        val name: String
    ) : IDataView

    /**
     * Unlike Category, Publisher and Image, Tag and Author do not implement IDataView.
     */
    data class Tag(
        val slug: String,
        val name: String,
    )

    data class Publisher(
        val slug: String,
        val image: Image
    ) : IDataView {
        /**
         * Keeps separate light and dark image strings for the publisher.
         */
        data class Image(
            val light: String,
            val dark: String
        ) : IDataView
    }

    data class Author(
        val uuid: String,
        val name: String
    )
}
