/*
 * A function object that turns a guideline article response into the domain GuidelineArticle,
 * copying slug, title, cover and url unchanged.
 */
package media.idn.data.remote.mapper.user

import media.idn.data.remote.model.user.GuidelineArticleResponse
import media.idn.domain.model.user.GuidelineArticle

class WriterGuidelineArticleMapper : (GuidelineArticleResponse) -> GuidelineArticle {
    override fun invoke(response: GuidelineArticleResponse): GuidelineArticle =
        GuidelineArticle(response.slug, response.title, response.cover, response.url)
}
