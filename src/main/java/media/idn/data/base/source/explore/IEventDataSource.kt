/*
 * Declares suspend calls for events: details, a paged list, joining, category groups and the
 * claiming of articles, each returned as a Result.
 */
package media.idn.data.base.source.explore

import media.idn.domain.model.Result
import media.idn.domain.model.explore.Event

interface IEventDataSource {
    suspend fun getDetail(token: String): Result<Event>

    suspend fun getDetailCommunity(token: String): Result<Event>

    suspend fun getEvents(page: Int, filter: String?): Result<List<Event>>

    suspend fun join(token: String): Result<Event>

    suspend fun getCategoryGroups(): Result<List<Event.Category>>

    /**
     * Both claim lists page by [page] and, like saveClaimArticles, return a whole Event rather
     * than a list.
     */
    suspend fun unclaimedArticles(page: Int, token: String, filterName: String?): Result<Event>

    suspend fun claimedArticles(page: Int, token: String, filterName: String?): Result<Event>

    suspend fun saveClaimArticles(token: String, articleIds: List<String>): Result<Event>
}
