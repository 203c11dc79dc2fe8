/*
 * Fetches explore detail pages by category, publisher or tag from the remote API and maps them
 * into the domain model. Each override gets an ExploreApiService from the factory and passes one
 * of its endpoints, as a bound reference, to processExploreDetail. That helper runs the request
 * with the key and page number, converts the outcome into Result and maps only success data. Only
 * the factory and mapper given at construction are kept between calls.
 */
package media.idn.data.remote.source.explore

import media.idn.data.base.source.explore.IExploreDataSource
import media.idn.data.remote.model.explore.ExploreDetailResponse
import media.idn.data.remote.service.explore.ExploreApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.domain.model.Result
import media.idn.domain.model.explore.ExploreDetail

class RemoteExploreDataSource(
    private val apiServiceFactory: ApiServiceFactory,
    private val mapExploreDetailToDomain: (ExploreDetailResponse) -> ExploreDetail,
) : IExploreDataSource.Remote {

    /**
     * A new service is created on every call and bound before the request runs.
     */
    override suspend fun exploreCategory(key: String, pages: Int): Result<ExploreDetail> = processExploreDetail(
        key = key,
        pages = pages,
        call = (apiServiceFactory.createService(ExploreApiService::class.java))::getByCategory,
        mapper = mapExploreDetailToDomain
    )

    /**
     * Same flow as exploreCategory, but against getByPublisher.
     */
    override suspend fun explorePublisher(key: String, pages: Int): Result<ExploreDetail> = processExploreDetail(
        key = key,
        pages = pages,
        call = (apiServiceFactory.createService(ExploreApiService::class.java))::getByPublisher,
        mapper = mapExploreDetailToDomain
    )

    /**
     * Same flow against getByTag; an error result is returned without mapping.
     */
    override suspend fun exploreTag(key: String, pages: Int): Result<ExploreDetail> = processExploreDetail(
        key = key,
        pages = pages,
        call = (apiServiceFactory.createService(ExploreApiService::class.java))::getByTag,
        mapper = mapExploreDetailToDomain
    )
}
