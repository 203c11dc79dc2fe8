package media.idn.domain.interactor.explore

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Topic
import media.idn.domain.repository.explore.ITopicRepository

/**
 * The topics the user can follow, as the topic repository keeps them.
 */
class SaveTopics(
    private val repository: ITopicRepository,
) {
    operator fun invoke(): Flow<Result<List<Topic>>> = repository.topics
}
