package media.idn.domain.repository.explore

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Topic

interface ITopicRepository {

    val topics: Flow<Result<List<Topic>>>
}
