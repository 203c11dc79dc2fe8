/*
 * Models the main data of one article, with nested value types for author, publisher and category
 * that the previous and next article links reuse.
 */
package media.idn.news.presentation.detail.view

import media.idn.core.base.IDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

/**
 * Both dates are Long values, while key and the previous and next links are nullable.
 */
data class GeneralSectionDataView(
    val uuid: String,
    val articleSlug: String,
    val author: AuthorDataView,
    val publisher: PublisherDataView,
    val category: CategoryDataView,
    val title: String,
    val excerpt: String,
    val releaseDate: Long,
    val updatedDate: Long,
    val cover: String,
    val caption: String,
    val url: String,
    val isAdult: Boolean,
    val prevArticle: NavigationArticleDataView?,
    val nextArticle: NavigationArticleDataView?,
    val key: String?,
): IDataView {

    data class AuthorDataView(
        val avatar: String,
        val name: String,
        val uuid: String,
        val username: String,
    ): IDataView

    /**
     * Keeps separate image URLs for light and dark variants.
     */
    data class PublisherDataView(
        val slug: String,
        val name: String,
        val imageLightUrl: String,
        val imageDarkUrl: String,
    ): IDataView

    data class CategoryDataView(
        val slug: String,
        val name: String,
    ): IDataView

    /**
     * Unlike the other nested types, this one does not implement IDataView; its page, updatedDate
     * and tags may be null, while the parent's updatedDate is required.
     */
    data class NavigationArticleDataView(
        val author: AuthorDataView,
        val publisher: PublisherDataView,
        val cover: String,
        val title: String,
        val slug: String,
        val page: Int?,
        val isAdult: Boolean,
        val uuid: String,
        val category: CategoryDataView,
        val releaseDate: Long,
        val updatedDate: Long?,
        val tags: List<FooterSectionDataView.TagDataView>?,
    )
}
