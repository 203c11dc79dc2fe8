/*
 * Builds one news home item from one article, copying identity, text, counts and the 18+ flag, and
 * defaulting the publisher fields to empty text.
 */
package media.idn.news.framework.mapper.home

import media.idn.domain.model.article.Article
import media.idn.news.presentation.home.view.NewsHomeDataView

/**
 * Maps a listed article to its news home item. Missing dates read as 0, missing text as "".
 */
object NewsHomeMapper {

    /**
     * Unlike the other fields, coverUrl, updatedDate, tagsName and author stay null when the
     * article lacks them, so an article with no tags gives null rather than an empty list.
     */
    fun toDataView(article: Article): NewsHomeDataView = NewsHomeDataView(
        slug = article.slug,
        releaseDate = article.releaseDate ?: 0L,
        coverUrl = article.cover?.url,
        title = article.title,
        category = NewsHomeDataView.Category(article.category.slug, article.category.name),
        publisher = NewsHomeDataView.Publisher(
            slug = article.publisher?.slug.orEmpty(),
            image = NewsHomeDataView.Publisher.Image(
                light = article.publisher?.imageUrl.orEmpty(),
                dark = article.publisher?.imageDarkUrl.orEmpty(),
            ),
        ),
        viewCount = article.viewCount,
        url = article.url.orEmpty(),
        excerpt = article.excerpt.orEmpty(),
        uuid = article.uuid,
        tagsName = article.tags?.map { it.name },
        updatedDate = article.updatedAt,
        author = article.author?.let { NewsHomeDataView.Author(it.uuid, it.name) },
        isAdult = article.isAdult,
        key = article.key,
    )
}
