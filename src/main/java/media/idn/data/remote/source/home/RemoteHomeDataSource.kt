/*
 * Loads headlines and paged, filtered article lists from HomeApiService and turns them into domain
 * models. Each method asks the factory for a service and turns the response into a Result with
 * toResult. It maps every element of a successful list with a mapper, and passes an error result
 * back unchanged. The factory is the only state the methods share, and they can be called in any
 * order.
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

class RemoteHomeDataSource(private val apiServiceFactory: ApiServiceFactory) :
    IHomeDataSource.Remote {

    /**
     * A fresh service is requested from the factory on every call rather than kept per instance.
     */
    override suspend fun headlines(): Result<List<HomeHeadline>> {
        // Mapping keeps the list order, and an empty successful list maps to an empty list.
        return when (val result = apiServiceFactory.createService(HomeApiService::class.java)
            .getHeadlines()
            .toResult()) {
            is Result.Success -> Result.Success(result.data.map(HomeHeadlineMapper::map))
            is Result.Error -> result
        }
    }

    override suspend fun articles(
        page: Int?, area: String?, type: String?, value: String?
    ): Result<List<Article>> {
        // getArticles takes the area before the page, the reverse of this method's parameter
        // order; null arguments are forwarded as given.
        return when (val result = apiServiceFactory.createService(HomeApiService::class.java)
            .getArticles(area, page, type, value)
            .toResult()) {
            is Result.Success -> Result.Success(result.data.map(ArticleMapper::toDomain))
            is Result.Error -> result
        }
    }
}
