/*
 * Reads the topic list and saves the chosen topics. Both calls map every answer item to Topic the
 * same way, and errors from toResult pass through unchanged.
 */
package media.idn.data.remote.source.explore

import media.idn.data.base.source.explore.ITopicDataSource
import media.idn.data.remote.service.explore.ExploreApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Topic

class RemoteTopicDataSource(private val apiServiceFactory: ApiServiceFactory) : ITopicDataSource {

    /**
     * A 2xx answer without a body reaches the caller as an EMPTY error from toResult, not as an
     * empty list.
     */
    override suspend fun getTopics(): Result<List<Topic>> =
        when (val result = apiServiceFactory.createService(ExploreApiService::class.java).getTopics().toResult()) {
            is Result.Success -> Result.Success(result.data.map { Topic(it.slug, it.imageUrl, it.title, it.isFollowing) })
            is Result.Error -> result
        }

    /**
     * The slugs go to the service as they are given; the answer is the list of topics it sends
     * back, mapped the same way as getTopics.
     */
    override suspend fun saveTopics(slugs: List<String>): Result<List<Topic>> =
        when (val result = apiServiceFactory.createService(ExploreApiService::class.java).saveTopics(slugs).toResult()) {
            is Result.Success -> Result.Success(result.data.map { Topic(it.slug, it.imageUrl, it.title, it.isFollowing) })
            is Result.Error -> result
        }
}
