package media.idn.domain.interactor.home

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.repository.home.IHomeRepository

/**
 * One page of a home section's articles.
 */
class GetHomeArticles(
    private val repository: IHomeRepository,
) {
    /**
     * area names the list ("latest", "trending", ...); type and value narrow it (a topic slug,
     * for example); isLegacy reads it from the legacy source.
     */
    data class Params(
        val area: String,
        val page: Int,
        val type: String? = null,
        val value: String? = null,
        val isLegacy: Boolean,
    )

    suspend fun execute(params: Params): Result<List<Article>> =
        repository.articles(params.area, params.page, params.type, params.value, params.isLegacy)
}
