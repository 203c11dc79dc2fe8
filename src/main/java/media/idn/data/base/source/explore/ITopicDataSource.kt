/*
 * Declares suspend calls that load topics and save the chosen topic slugs, returning the topic
 * list.
 */
package media.idn.data.base.source.explore

import media.idn.domain.model.Result
import media.idn.domain.model.explore.Topic

interface ITopicDataSource {
    suspend fun getTopics(): Result<List<Topic>>

    suspend fun saveTopics(slugs: List<String>): Result<List<Topic>>
}
