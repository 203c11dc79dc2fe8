/*
 * Converts an article response into the domain Article, using the injected cover, publisher,
 * category, author and tag mappers for those parts. ArticleMapper supplies the default mappers.
 */
package media.idn.data.remote.mapper.article

import media.idn.data.remote.model.article.ArticleResponse
import media.idn.data.remote.model.article.AuthorResponse
import media.idn.data.remote.model.article.CategoryResponse
import media.idn.data.remote.model.article.CoverResponse
import media.idn.data.remote.model.article.PublisherResponse
import media.idn.data.remote.model.article.TagResponse
import media.idn.domain.model.article.Article
import media.idn.domain.model.article.Tag

/**
 * An article answer in its domain form; the parts are mapped by the given mappers. The latest
 * articles that come with a detail become its related articles.
 */
class ArticleMapperLegacy(
    private val coverMapper: (CoverResponse) -> Article.Cover,
    private val publisherMapper: (PublisherResponse) -> Article.Publisher,
    private val categoryMapper: (CategoryResponse) -> Article.Category,
    private val authorMapper: (AuthorResponse) -> Article.Author,
    private val tagMapper: (TagResponse) -> Tag,
) : (ArticleResponse) -> Article {

    /**
     * category is always mapped. cover, author, editorial, publisher, tags and latest are mapped
     * only when present and stay null otherwise. content copies description, and comments always
     * starts null. relatedArticles maps latest with this same mapper, so an article nested there
     * has its own latest list mapped in turn.
     */
    override fun invoke(response: ArticleResponse): Article = Article(
        uuid = response.uuid,
        slug = response.slug,
        key = response.key,
        title = response.title,
        excerpt = response.excerpt,
        description = response.description,
        url = response.url,
        cover = response.cover?.let(coverMapper),
        category = categoryMapper(response.category),
        author = response.author?.let(authorMapper),
        editorial = response.editorial?.map(authorMapper),
        publisher = response.publisher?.let(publisherMapper),
        tags = response.tags?.map(tagMapper),
        releaseDate = response.releaseDate,
        updatedAt = response.updatedAt,
        viewCount = response.viewCount,
        shareCount = response.shareCount,
        isAdult = response.isAdult,
        isCrawled = response.isCrawled,
        summary = response.summary,
        content = response.description,
        relatedArticles = response.latest?.map(this),
        comments = null,
    )
}
