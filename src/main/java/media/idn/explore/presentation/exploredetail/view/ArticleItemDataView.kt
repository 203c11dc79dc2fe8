/*
 * Flat view of one article for the explore detail list, built by the view model from a domain
 * Article, with nested types for its category, publisher, author and tags. id falls back to the
 * slug when there is no uuid, and the adapter tells rows apart by slug.
 */
package media.idn.explore.presentation.exploredetail.view

import media.idn.core.base.IDataView

/** One article of an explore detail. Dates are in milliseconds. */
data class ArticleItemDataView(
    val id: String,
    val slug: String,
    val key: String?,
    val title: String,
    val excerpt: String?,
    val imageUrl: String?,
    val url: String?,
    val categoryView: CategoryView,
    val publisherView: PublisherView,
    val contentCreator: ContentCreator?,
    val tags: List<Tag>?,
    val datePublished: Long,
    val dateUpdated: Long?
) : IDataView {

    data class CategoryView(val name: String, val slug: String)

    data class PublisherView(val name: String, val slug: String, val imageUrl: String?)

    data class ContentCreator(val id: String, val name: String)

    data class Tag(val name: String, val slug: String)
}
