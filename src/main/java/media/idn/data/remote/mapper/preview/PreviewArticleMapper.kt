/*
 * Builds a PreviewArticle from its response, delegating the cover, publisher, category and author
 * to the string mappers the class is constructed with.
 */
package media.idn.data.remote.mapper.preview

import media.idn.data.remote.model.preview.PreviewArticleResponse
import media.idn.domain.model.preview.PreviewArticle

/**
 * The publisher, category and author mappers share one type, so swapping two of these arguments
 * still compiles but fills the wrong fields.
 */
class PreviewArticleMapper(
    private val coverMapper: (PreviewArticleResponse.Cover) -> String,
    private val publisherMapper: (PreviewArticleResponse.Named) -> String,
    private val categoryMapper: (PreviewArticleResponse.Named) -> String,
    private val authorMapper: (PreviewArticleResponse.Named) -> String,
) : (PreviewArticleResponse) -> PreviewArticle {
    /**
     * A null nested part skips its mapper and leaves the matching field null.
     */
    override fun invoke(response: PreviewArticleResponse): PreviewArticle = PreviewArticle(
        randomKey = response.randomKey,
        title = response.title,
        content = response.content,
        excerpt = response.excerpt,
        releaseDate = response.releaseDate,
        cover = response.cover?.let(coverMapper),
        publisher = response.publisher?.let(publisherMapper),
        category = response.category?.let(categoryMapper),
        author = response.author?.let(authorMapper),
    )
}
