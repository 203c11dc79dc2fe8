/*
 * Turns a list of articles into a loaded related-news section, with one small item per article in
 * list order.
 */
package media.idn.news.framework.mapper.detailv2

import media.idn.core.presentation.widget.common.CommonNewsSmallItemDataView
import media.idn.domain.model.article.Article
import media.idn.news.presentation.detail.view.RelatedNewsSectionDataView

/**
 * Maps related articles to the loaded related-news section.
 */
object RelatedNewsSectionV2Mapper {

    /**
     * isShimmering is always false here, and an empty list gives a loaded section with no items.
     */
    fun map(articles: List<Article>): RelatedNewsSectionDataView = RelatedNewsSectionDataView(
        isShimmering = false,
        items = articles.map { toItem(it) },
    )

    /**
     * uuid and slug pass through as they are, while cover, url and excerpt default to empty text.
     */
    fun toItem(article: Article): CommonNewsSmallItemDataView = CommonNewsSmallItemDataView(
        uuid = article.uuid,
        slug = article.slug,
        title = article.title,
        category = article.category.name,
        coverUrl = article.cover?.url.orEmpty(),
        publishedDate = article.releaseDate ?: 0L,
        url = article.url.orEmpty(),
        excerpt = article.excerpt.orEmpty(),
        publisher = article.publisher?.let {
            CommonNewsSmallItemDataView.Publisher(it.slug, it.name, it.imageUrl.orEmpty(), it.imageDarkUrl.orEmpty())
        },
    )
}
