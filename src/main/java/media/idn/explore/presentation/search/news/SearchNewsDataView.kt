package media.idn.explore.presentation.search.news

import media.idn.core.base.IDataView

/** One article found by the search. Dates are in milliseconds. */
data class SearchNewsDataView(
    val id: String,
    val slug: String,
    val key: String?,
    val title: String,
    val imageUrl: String?,
    val url: String?,
    val category: Category,
    val author: Author?,
    val publisher: Publisher,
    val tags: List<String>?,
    val publishedDate: Long,
    val updatedDate: Long?
) : IDataView {

    data class Category(val name: String, val slug: String)

    data class Author(val id: String, val fullname: String)

    /** The publisher; [value] is its slug. */
    data class Publisher(val value: String, val name: String)
}
