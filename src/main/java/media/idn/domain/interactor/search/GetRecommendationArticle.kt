package media.idn.domain.interactor.search

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.repository.search.ISearchRepository

/**
 * The articles suggested on the empty search page.
 */
class GetRecommendationArticle(
    private val repository: ISearchRepository,
) {
    suspend operator fun invoke(): Result<List<Article>> = repository.getRecommendationArticle()
}
