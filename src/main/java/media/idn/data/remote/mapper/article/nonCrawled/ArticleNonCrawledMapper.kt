/*
 * Converts a non-crawled article response into the domain Article, using the injected part mappers
 * and filling the fields this response lacks with fixed values.
 */
package media.idn.data.remote.mapper.article.nonCrawled

import media.idn.data.remote.model.article.nonCrawled.ArticleNonCrawledResponse
import media.idn.data.remote.model.article.nonCrawled.AuthorResponse
import media.idn.data.remote.model.article.nonCrawled.CategoryResponse
import media.idn.data.remote.model.article.nonCrawled.CoverResponse
import media.idn.data.remote.model.article.nonCrawled.PublisherResponse
import media.idn.data.remote.model.article.nonCrawled.TagResponse
import media.idn.domain.model.article.Article
import media.idn.domain.model.article.Tag

/**
 * An article read from its publisher's site in its domain form: not crawled, its description is
 * its content, and it has no view count of its own.
 */
class ArticleNonCrawledMapper(
    private val coverMapper: (CoverResponse) -> Article.Cover,
    private val publisherMapper: (PublisherResponse) -> Article.Publisher,
    private val categoryMapper: (CategoryResponse) -> Article.Category,
    private val authorMapper: (AuthorResponse) -> Article.Author,
    private val tagMapper: (TagResponse) -> Tag?,
) : (ArticleNonCrawledResponse) -> Article {

    /**
     * cover, category, author and publisher are passed to their mappers without a null check. tags
     * drops every entry the tag mapper returns null for, so three tags with one lacking a slug
     * yield two. key, excerpt, editorial, updatedAt, shareCount, summary, relatedArticles and
     * comments are always null, viewCount is 0 and isAdult is false.
     */
    override fun invoke(response: ArticleNonCrawledResponse): Article = Article(
        uuid = response.uuid,
        slug = response.slug,
        key = null,
        title = response.title,
        excerpt = null,
        description = response.description,
        url = response.url,
        cover = coverMapper(response.cover),
        category = categoryMapper(response.category),
        author = authorMapper(response.author),
        editorial = null,
        publisher = publisherMapper(response.publisher),
        tags = response.tags?.mapNotNull(tagMapper),
        releaseDate = response.releaseDate,
        updatedAt = null,
        viewCount = 0,
        shareCount = null,
        isAdult = false,
        isCrawled = false,
        summary = null,
        content = response.description,
        relatedArticles = null,
        comments = null,
    )
}
