/*
 * Serves the legacy explore endpoints: the explore landing data plus category, publisher and tag
 * pages, each mapped to domain models. Every method gets a fresh ExploreApiService through
 * getExploreApiService, calls one endpoint and converts the NetworkResponse to Result. The detail
 * methods delegate this to processExploreDetail. The explore method unwraps its response inline
 * because its response type differs.
 */
package media.idn.data.remote.source.explore

import media.idn.data.base.source.explore.IExploreDataSource
import media.idn.data.remote.model.explore.ExploreDetailResponse
import media.idn.data.remote.model.explore.ExploreResponse
import media.idn.data.remote.service.explore.ExploreApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Explore
import media.idn.domain.model.explore.ExploreDetail

class RemoteExploreLegacyDataSource(
    private val apiServiceFactory: ApiServiceFactory,
    private val mapExploreToDomain: (ExploreResponse) -> Explore,
    private val mapExploreDetailToDomain: (ExploreDetailResponse) -> ExploreDetail,
) : IExploreDataSource.RemoteLegacy {

    /**
     * Builds a new service on each call, so nothing is cached between requests.
     */
    private fun getExploreApiService(): ExploreApiService =
        apiServiceFactory.createService(ExploreApiService::class.java)

    /**
     * Only success data reaches mapExploreToDomain; an Error is returned unchanged.
     */
    override suspend fun explore(): Result<Explore> = when (val result = getExploreApiService().getExplore().toResult()) {
        is Result.Success -> Result.Success(mapExploreToDomain(result.data))
        is Result.Error -> result
    }

    /**
     * The service is created when the bound reference is evaluated, before processExploreDetail
     * issues the request.
     */
    override suspend fun exploreCategory(key: String, pages: Int): Result<ExploreDetail> = processExploreDetail(
        key = key,
        pages = pages,
        call = getExploreApiService()::getByCategoryLegacy,
        mapper = mapExploreDetailToDomain
    )

    override suspend fun explorePublisher(key: String, pages: Int): Result<ExploreDetail> = processExploreDetail(
        key = key,
        pages = pages,
        call = getExploreApiService()::getByPublisherLegacy,
        mapper = mapExploreDetailToDomain
    )

    override suspend fun exploreTag(key: String, pages: Int): Result<ExploreDetail> = processExploreDetail(
        key = key,
        pages = pages,
        call = getExploreApiService()::getByTagLegacy,
        mapper = mapExploreDetailToDomain
    )
}
