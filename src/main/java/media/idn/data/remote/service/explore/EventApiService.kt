/*
 * Declares the event endpoints as suspending Retrofit calls, each answering a NetworkResponse
 * whose failure body is read as ErrorResponse. Every per-event call passes the event slug through
 * its token argument.
 */
package media.idn.data.remote.service.explore

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.explore.EventResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EventApiService {

    @GET("v2/events/{slug}")
    suspend fun getDetail(@Path("slug") token: String): NetworkResponse<EventResponse, ErrorResponse>

    /**
     * Same answer type as getDetail, read from the community path instead.
     */
    @GET("v2/community/events/{slug}")
    suspend fun getDetailCommunity(@Path("slug") token: String): NetworkResponse<EventResponse, ErrorResponse>

    /**
     * A null filter leaves the filter parameter out of the query, while page is always sent.
     */
    @GET("v2/events")
    suspend fun getEvents(@Query("filter") filter: String?, @Query("page") page: Int): NetworkResponse<List<EventResponse>, ErrorResponse>

    /**
     * POST with no body; the slug in the path alone names the event.
     */
    @POST("v2/events/{slug}/join")
    suspend fun join(@Path("slug") token: String): NetworkResponse<EventResponse, ErrorResponse>

    @GET("v2/events/category-groups")
    suspend fun getCategoryGroups(): NetworkResponse<List<EventResponse.CategoryResponse>, ErrorResponse>

    /** The event with its claimed articles ([claim] "claim-articles") or all the user's articles ("all-articles"). */
    @GET("v2/events/{slug}/{claim}")
    suspend fun getArticles(
        @Path("slug") token: String,
        @Path("claim") claim: String,
        @Query("status") status: String?,
        @Query("page") page: Int,
        @Query("filter_status") filterStatus: String?,
    ): NetworkResponse<EventResponse, ErrorResponse>

    /**
     * articleIds is the whole request body; the path is the fixed claim-articles form of the one
     * getArticles reads.
     */
    @POST("v2/events/{slug}/claim-articles")
    suspend fun saveClaimArticles(@Path("slug") token: String, @Body articleIds: List<String>): NetworkResponse<EventResponse, ErrorResponse>
}
