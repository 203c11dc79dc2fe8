/*
 * Maps a non-crawled publisher response to Article.Publisher. lightImageUrl and darkImageUrl take
 * the positions the crawled mapper fills with imageUrl and imageDarkUrl.
 */
package media.idn.data.remote.mapper.article.nonCrawled

import media.idn.data.remote.model.article.nonCrawled.PublisherResponse
import media.idn.domain.model.article.Article

class PublisherMapper : (PublisherResponse) -> Article.Publisher {
    override fun invoke(response: PublisherResponse): Article.Publisher =
        Article.Publisher(response.name, response.slug, response.lightImageUrl, response.darkImageUrl)
}
