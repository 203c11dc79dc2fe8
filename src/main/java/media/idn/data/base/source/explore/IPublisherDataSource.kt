/*
 * Declares one suspend call that returns the publisher list in a Result.
 */
package media.idn.data.base.source.explore

import media.idn.domain.model.Result
import media.idn.domain.model.explore.Publisher

interface IPublisherDataSource {
    suspend fun getPublishers(): Result<List<Publisher>>
}
