/*
 * Exposes the publisher list as a single Flow of Result, with no paging or filter argument.
 */
package media.idn.domain.repository.explore

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Publisher

interface IPublisherRepository {

    fun getPublishers(): Flow<Result<List<Publisher>>>
}
