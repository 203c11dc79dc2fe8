/*
 * Serves the legacy headline and article endpoints plus highlights from HomeApiService, converting
 * responses into domain models. Every method follows the same path: it gets the service from the
 * factory, turns the call into a Result with toResult, and maps each element of a success list.
 * Error results are passed back unchanged. Headlines and articles reuse the shared mappers, while
 * highlights are copied inline.
 */
package media.idn.data.remote.source.home

import media.idn.data.base.source.home.IHomeDataSource
import media.idn.data.remote.mapper.article.ArticleMapper
import media.idn.data.remote.mapper.home.HomeHeadlineMapper
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.home.HomeApiService
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.home.HomeHeadline
import media.idn.domain.model.home.Highlight

class RemoteHomeLegacyDataSource(private val apiServiceFactory: ApiServiceFactory) :
    IHomeDataSource.RemoteLegacy {

    /**
     * The legacy endpoint feeds the same HomeHeadlineMapper as the current headlines, so both
     * produce identical HomeHeadline models.
     */
    override suspend fun headlinesLegacy(): Result<List<HomeHeadline>> {
        return when (val result = apiServiceFactory.createService(HomeApiService::class.java)
            .getHeadlinesLegacy()
            .toResult()) {
            is Result.Success -> Result.Success(result.data.map(HomeHeadlineMapper::map))
            is Result.Error -> result
        }
    }

    override suspend fun articlesLegacy(
        page: Int?, area: String?, type: String?, value: String?
    ): Result<List<Article>> {
        // Arguments are reordered so the area precedes the page, matching getArticlesLegacy; nulls
        // are forwarded as given.
        return when (val result = apiServiceFactory.createService(HomeApiService::class.java)
            .getArticlesLegacy(area, page, type, value)
            .toResult()) {
            is Result.Success -> Result.Success(
                result.data.map(ArticleMapper::toDomain)
            )
            is Result.Error -> result
        }
    }

    /**
     * Highlights have no mapper class. Each response's type, name and slug are copied field by
     * field into Highlight, so a field added to Highlight must also be set here.
     */
    override suspend fun highlight(): Result<List<Highlight>> {
        return when (val result = apiServiceFactory.createService(HomeApiService::class.java)
            .getHighlights()
            .toResult()) {
            is Result.Success -> Result.Success(
                result.data.map { response ->
                    Highlight(
                        type = response.type,
                        name = response.name,
                        slug = response.slug
                    )
                }
            )
            is Result.Error -> result
        }
    }
}
