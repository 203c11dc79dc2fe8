/*
 * Runs a keyword search through the search API service and turns the response into a domain
 * SearchContent. Errors pass through unchanged. The service is fetched from the factory on each
 * call, so no API state is kept between searches.
 */
package media.idn.data.remote.source.search

import media.idn.data.base.source.search.ISearchDataSource
import media.idn.data.remote.mapper.search.SearchContentMapper
import media.idn.data.remote.service.explore.SearchApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.search.SearchContent

class RemoteSearchDataSource(private val apiServiceFactory: ApiServiceFactory) : ISearchDataSource.Remote {
    // A new service instance is created on every access
    private val searchApiService: SearchApiService
        get() = apiServiceFactory.createService(SearchApiService::class.java)

    /**
     * keyword, type and page are all nullable and are forwarded to the service exactly as given.
     */
    override suspend fun search(keyword: String?, type: String?, page: Int?): Result<SearchContent> {
        return when (val result = searchApiService.search(keyword, type, page).toResult()) {
            is Result.Success -> Result.Success(SearchContentMapper.toDomain(result.data))
            is Result.Error -> result
        }
    }
}
