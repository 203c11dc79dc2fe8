package media.idn.data.repository.explore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import media.idn.data.remote.source.explore.RemoteTopicDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Topic
import media.idn.domain.repository.explore.ITopicRepository

/**
 * Repository implementation for topic-related data operations.
 * Topics are fetched from the remote data source.
 *
 * <pre>
 * +-----------------+       +------------------+       +----------------+
 * |   Topic Domain  |       |   Topic Data     |       |  Remote Source |
 * |                 |       |                  |       |                |
 * | - ITopicRepository ---> | - TopicRepository| ----> | - RemoteTopic  |
 * |   interface     |       |   implementation |       |   DataSource   |
 * |                 |       |                  |       |                |
 * +-----------------+       +------------------+       +----------------+
 * </pre>
 */
class TopicRepository(
    private val remoteDataSource: RemoteTopicDataSource
) : ITopicRepository {

    /**
     * Provides a flow of topics from the remote data source.
     * This flow emits the remote data source's result once.
     *
     * @return A flow emitting lists of topics as Result objects
     */
    override val topics: Flow<Result<List<Topic>>>
        get() =
            flow {
                // The getter builds a new cold flow on every read, so nothing is requested until
                // it is collected. Each collection calls getTopics once and emits its result
                // unchanged, whether it succeeded or not.
                val response = remoteDataSource.getTopics()
                emit(response)
            }

    override suspend fun saveTopics(slugs: List<String>): Result<List<Topic>> =
        remoteDataSource.saveTopics(slugs)
}
