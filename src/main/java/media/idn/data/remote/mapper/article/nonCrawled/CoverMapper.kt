/*
 * Maps a non-crawled cover response to Article.Cover, passing url, caption and description by
 * position, in that order.
 */
package media.idn.data.remote.mapper.article.nonCrawled

import media.idn.data.remote.model.article.nonCrawled.CoverResponse
import media.idn.domain.model.article.Article

class CoverMapper : (CoverResponse) -> Article.Cover {
    override fun invoke(response: CoverResponse): Article.Cover =
        Article.Cover(response.url, response.caption, response.description)
}
