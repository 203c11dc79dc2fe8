/*
 * Forwards each event call to the remote data source, reordering arguments where the source takes
 * the page first. The two detail reads pass through a private extension that rewrites the error
 * type of a 404 result. All other results, successes and other errors alike, come back exactly as
 * the source returned them.
 */
package media.idn.data.repository.explore

import media.idn.data.remote.source.explore.RemoteEventDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.explore.Event
import media.idn.domain.repository.explore.IEventRepository

/**
 * Community writing events: every call goes to the remote source, nothing is cached.
 */
class EventRepository(
    private val remoteDataSource: RemoteEventDataSource
) : IEventRepository {

    /**
     * Page goes first in the source call; a null category group is passed on as null.
     */
    override suspend fun getEvents(categoryGroup: String?, page: Int): Result<List<Event>> =
        remoteDataSource.getEvents(page, categoryGroup)

    override suspend fun getCategoryGroups(): Result<List<Event.Category>> =
        remoteDataSource.getCategoryGroups()

    /**
     * getEvent reads the community detail and getEventDetail the plain detail; both get the 404
     * mapping.
     */
    override suspend fun getEvent(slug: String): Result<Event> =
        remoteDataSource.getDetailCommunity(slug).notFoundAsServerError()

    override suspend fun getEventDetail(slug: String): Result<Event> =
        remoteDataSource.getDetail(slug).notFoundAsServerError()

    override suspend fun joinEvent(slug: String): Result<Event> =
        remoteDataSource.join(slug)

    override suspend fun submitClaimArticles(eventSlug: String, slugArticles: List<String>): Result<Event> =
        remoteDataSource.saveClaimArticles(eventSlug, slugArticles)

    /**
     * A null status is passed through unchanged, as is a null rule category in the next call.
     */
    override suspend fun getClaimArticles(eventSlug: String, claimArticleStatus: String?, page: Int): Result<Event> =
        remoteDataSource.claimedArticles(page, eventSlug, claimArticleStatus)

    override suspend fun getAllArticles(eventSlug: String, ruleCategorySlug: String?, page: Int): Result<Event> =
        remoteDataSource.unclaimedArticles(page, eventSlug, ruleCategorySlug)

    /** An event that does not exist is a server error with its 404, which the event pages show as not found. */
    private fun <T> Result<T>.notFoundAsServerError(): Result<T> =
        if (this is Result.Error && status == 404) copy(type = ResultError.SERVER) else this
}
