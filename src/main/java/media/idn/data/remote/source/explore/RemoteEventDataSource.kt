/*
 * Implements the event data source over a remote API. Each method gets a service from the factory,
 * calls one endpoint, and converts the response with toResult. A success has its payload mapped to
 * domain types, mostly through EventMapper. An error result is passed back unchanged. The class
 * keeps no state between calls besides the factory, so calls need no set order.
 */
package media.idn.data.remote.source.explore

import media.idn.data.base.source.explore.IEventDataSource
import media.idn.data.remote.mapper.explore.EventMapper
import media.idn.data.remote.model.explore.EventResponse
import media.idn.data.remote.service.explore.EventApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Event

class RemoteEventDataSource(
    private val apiServiceFactory: ApiServiceFactory
) : IEventDataSource {

    // A new service instance is obtained from the factory on every call
    private val eventApiService: EventApiService
        get() = apiServiceFactory.createService(EventApiService::class.java)

    override suspend fun getDetail(token: String): Result<Event> {
        return when (val result = eventApiService.getDetail(token).toResult()) {
            is Result.Success -> Result.Success(EventMapper.toDomain(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun getDetailCommunity(token: String): Result<Event> {
        return when (val result = eventApiService.getDetailCommunity(token).toResult()) {
            is Result.Success -> Result.Success(EventMapper.toDomain(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun getEvents(page: Int, filter: String?): Result<List<Event>> {
        // The service takes the filter before the page, the reverse of this method's own parameter
        // order, so swapping them would send the page number as the filter.
        return when (val result = eventApiService.getEvents(filter, page).toResult()) {
            is Result.Success -> {
                // Each response item is mapped in order, so the domain list keeps the API's order.
                // An empty response gives a successful empty list rather than an error.
                val list = arrayListOf<Event>()
                result.data.forEach { event: EventResponse ->
                    list.add(EventMapper.toDomain(event))
                }
                Result.Success<List<Event>>(list)
            }
            is Result.Error -> result
        }
    }

    override suspend fun join(token: String): Result<Event> {
        return when (val result = eventApiService.join(token).toResult()) {
            is Result.Success -> Result.Success(EventMapper.toDomain(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun getCategoryGroups(): Result<List<Event.Category>> {
        return when (val result = eventApiService.getCategoryGroups().toResult()) {
            is Result.Success -> Result.Success<List<Event.Category>>(
                result.data.map {
                    // Only name and slug are carried into each category, and no other response
                    // field reaches the domain model.
                    Event.Category(it.name, it.slug)
                }
            )
            is Result.Error -> result
        }
    }

    override suspend fun unclaimedArticles(
        page: Int,
        token: String,
        filterName: String?
    ): Result<Event> {
        // Unclaimed listing asks the shared articles endpoint for ALL_ARTICLES and sends the
        // filter as filterStatus, leaving status null.
        return when (val result = eventApiService.getArticles(
            token = token,
            claim = ALL_ARTICLES,
            status = null,
            page = page,
            filterStatus = filterName
        ).toResult()) {
            is Result.Success -> Result.Success(EventMapper.toDomain(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun claimedArticles(
        page: Int,
        token: String,
        filterName: String?
    ): Result<Event> {
        // Claimed listing uses the same endpoint with CLAIM_ARTICLES but sends the filter as
        // status and leaves filterStatus null. Only the claim value and the filter's slot separate
        // it from unclaimedArticles.
        return when (val result = eventApiService.getArticles(
            token = token,
            claim = CLAIM_ARTICLES,
            status = filterName,
            page = page,
            filterStatus = null
        ).toResult()) {
            is Result.Success -> Result.Success(EventMapper.toDomain(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun saveClaimArticles(
        token: String,
        articleIds: List<String>,
    ): Result<Event> {
        return when (val result = eventApiService.saveClaimArticles(token, articleIds).toResult()) {
            is Result.Success -> Result.Success(EventMapper.toDomain(result.data))
            is Result.Error -> result
        }
    }

    /**
     * These are the claim values that select which article set getArticles returns.
     */
    companion object {
        private const val CLAIM_ARTICLES = "claim-articles"
        private const val ALL_ARTICLES = "all-articles"
    }
}
