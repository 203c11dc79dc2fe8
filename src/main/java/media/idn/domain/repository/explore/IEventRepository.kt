package media.idn.domain.repository.explore

import media.idn.domain.model.Result
import media.idn.domain.model.explore.Event

/**
 * Community writing events: the list, one event with the user's part in it, joining and claiming
 * articles for it.
 */
interface IEventRepository {

    suspend fun getCategoryGroups(): Result<List<Event.Category>>

    suspend fun getEvents(categoryGroup: String?, page: Int): Result<List<Event>>

    suspend fun getEvent(slug: String): Result<Event>

    /**
     * One general event (not a writing competition), as the event detail screen shows it.
     */
    suspend fun getEventDetail(slug: String): Result<Event>

    suspend fun joinEvent(slug: String): Result<Event>

    /**
     * The user's claimed articles of the event with the given review status.
     */
    suspend fun getClaimArticles(eventSlug: String, claimArticleStatus: String?, page: Int): Result<Event>

    /**
     * The user's articles that can be claimed for the event's rule category.
     */
    suspend fun getAllArticles(eventSlug: String, ruleCategorySlug: String?, page: Int): Result<Event>

    suspend fun submitClaimArticles(eventSlug: String, slugArticles: List<String>): Result<Event>
}
