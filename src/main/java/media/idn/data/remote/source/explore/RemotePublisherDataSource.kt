/*
 * Fetches the publisher list from the remote API and maps each PublisherResponse to a Publisher,
 * passing errors through unchanged.
 */
package media.idn.data.remote.source.explore

import media.idn.data.base.source.explore.IPublisherDataSource
import media.idn.data.remote.model.explore.PublisherResponse
import media.idn.data.remote.service.explore.PublisherApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Publisher

class RemotePublisherDataSource(
    private val apiServiceFactory: ApiServiceFactory,
    private val mapToDomain: (PublisherResponse) -> Publisher,
) : IPublisherDataSource {

    /**
     * A fresh PublisherApiService is created on each call, and getPublishers is called with null.
     * A successful empty response maps to an empty list.
     */
    override suspend fun getPublishers(): Result<List<Publisher>> = when (
        val result = (apiServiceFactory.createService(PublisherApiService::class.java)).getPublishers(null).toResult()
    ) {
        is Result.Success -> Result.Success(result.data.map(mapToDomain))
        is Result.Error -> result
    }
}
