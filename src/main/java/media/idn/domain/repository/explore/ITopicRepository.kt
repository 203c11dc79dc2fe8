package media.idn.domain.repository.explore

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Topic

interface ITopicRepository {

    val topics: Flow<Result<List<Topic>>>

    /** Makes [slugs] the topics the user follows; gives all topics with their new follow state. */
    suspend fun saveTopics(slugs: List<String>): Result<List<Topic>>
}
