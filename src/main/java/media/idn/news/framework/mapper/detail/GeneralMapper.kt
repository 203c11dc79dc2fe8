/*
 * Builds the general section of an article page from one article, filling each nullable field with
 * a default so that only the neighbour links can be null. Author and publisher are read field by
 * field through safe calls, so an article with no author still yields an author block of empty
 * strings.
 */
package media.idn.news.framework.mapper.detail

import media.idn.domain.model.article.Article
import media.idn.news.presentation.detail.view.GeneralSectionDataView

/**
 * Maps an article to the general section every page of it reads: who wrote and published it, its
 * category, title, dates, cover and link. Missing values read as "" or 0.
 */
object GeneralMapper {

    /**
     * updatedDate falls back to the release date, so an article that was never updated shows its
     * release time. prevArticle and nextArticle are always null from this mapper.
     */
    fun toGeneralSectionDataView(article: Article): GeneralSectionDataView = GeneralSectionDataView(
        uuid = article.uuid.orEmpty(),
        articleSlug = article.slug,
        author = GeneralSectionDataView.AuthorDataView(
            avatar = article.author?.avatar.orEmpty(),
            name = article.author?.name.orEmpty(),
            uuid = article.author?.uuid.orEmpty(),
            username = article.author?.username.orEmpty(),
        ),
        publisher = GeneralSectionDataView.PublisherDataView(
            slug = article.publisher?.slug.orEmpty(),
            name = article.publisher?.name.orEmpty(),
            imageLightUrl = article.publisher?.imageUrl.orEmpty(),
            imageDarkUrl = article.publisher?.imageDarkUrl.orEmpty(),
        ),
        category = GeneralSectionDataView.CategoryDataView(article.category.slug, article.category.name),
        title = article.title,
        excerpt = article.excerpt.orEmpty(),
        releaseDate = article.releaseDate ?: 0L,
        updatedDate = article.updatedAt ?: article.releaseDate ?: 0L,
        cover = article.cover?.url.orEmpty(),
        caption = article.cover?.caption.orEmpty(),
        url = article.url.orEmpty(),
        isAdult = article.isAdult,
        prevArticle = null,
        nextArticle = null,
        key = article.key,
    )
}
