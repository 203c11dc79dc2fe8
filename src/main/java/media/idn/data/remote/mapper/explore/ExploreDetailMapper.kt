/*
 * Converts an explore detail response into ExploreDetail. It copies the name, slug, images,
 * background color and count unchanged, and maps every article through the injected article mapper
 * in the response's order.
 */
package media.idn.data.remote.mapper.explore

import media.idn.data.remote.model.article.ArticleResponse
import media.idn.data.remote.model.explore.ExploreDetailResponse
import media.idn.domain.model.article.Article
import media.idn.domain.model.explore.ExploreDetail

class ExploreDetailMapper(
    private val articleMapper: (ArticleResponse) -> Article,
) : (ExploreDetailResponse) -> ExploreDetail {
    override fun invoke(response: ExploreDetailResponse): ExploreDetail = ExploreDetail(
        name = response.name,
        slug = response.slug,
        imageUrl = response.imageUrl,
        alternateImageUrl = response.alternateImageUrl,
        backgroundColor = response.backgroundColor,
        counterCount = response.counterCount,
        articles = response.articles.map(articleMapper)
    )
}
