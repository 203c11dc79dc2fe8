/*
 * Maps a publisher response to Article.Publisher, passing name, slug, imageUrl and imageDarkUrl by
 * position, with no fallback between the two images.
 */
package media.idn.data.remote.mapper.article

import media.idn.data.remote.model.article.PublisherResponse
import media.idn.domain.model.article.Article

class PublisherMapper : (PublisherResponse) -> Article.Publisher {
    override fun invoke(response: PublisherResponse): Article.Publisher =
        Article.Publisher(response.name, response.slug, response.imageUrl, response.imageDarkUrl)
}
