/*
 * Declares the live streaming endpoints as suspending Retrofit calls answering NetworkResponse,
 * with ErrorResponse on failure. Room cards are listed by category or read from a URL given at run
 * time; a room is then loaded by slug, joined and paired with related rooms. A streamer creates a
 * room as a multipart form, starts and ends it, switches OBS and deletes it. Calls whose success
 * body is Unit carry no data, only the outcome.
 */
package media.idn.data.remote.service.live

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.live.LiveCategoryResponse
import media.idn.data.remote.model.live.LiveEntityResponse
import media.idn.data.remote.model.live.LiveJoinResponse
import media.idn.data.remote.model.live.LiveLoveLetterEventResponse
import media.idn.data.remote.model.live.LiveLoveLetterTransactionResponse
import media.idn.data.remote.model.live.LivePlusSortingGuideResponse
import media.idn.data.remote.model.live.LiveRelatedRoomResponse
import media.idn.data.remote.model.live.LiveRoomCardResponse
import media.idn.data.remote.model.live.LiveRoomResponse
import media.idn.data.remote.model.live.LiveStreamerCardResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The live API: categories, room lists, a room and its statistic, and the streamer's calls. */
interface LiveApiService {

    /**
     * refresh is a non-null Boolean, so it is always sent as true or false.
     */
    @GET("v2/live/categories")
    suspend fun getCategories(@Query("refresh") refresh: Boolean): NetworkResponse<List<LiveCategoryResponse>, ErrorResponse>

    @GET
    suspend fun getLiveStreamersDynamicUrl(@Url url: String): NetworkResponse<List<LiveStreamerCardResponse>, ErrorResponse>

    /**
     * category is required; the sort argument is sent under the filter name, and a null sort drops
     * it.
     */
    @GET("v2/live/rooms")
    suspend fun getLiveRooms(
        @Query("category") category: String,
        @Query("filter") sort: String?,
        @Query("page") page: Int,
    ): NetworkResponse<List<LiveRoomCardResponse>, ErrorResponse>

    @GET
    suspend fun getLiveRoomsDynamicUrl(@Url url: String): NetworkResponse<List<LiveRoomCardResponse>, ErrorResponse>

    /** The signed-in streamer's scheduled rooms. */
    @GET("v2/live/rooms/scheduled")
    suspend fun getScheduledLiveRooms(): NetworkResponse<List<LiveRoomResponse>, ErrorResponse>

    /** The signed-in streamer's OBS ingest entities. */
    @GET("v2/live/entities")
    suspend fun getStreamerEntities(): NetworkResponse<List<LiveEntityResponse>, ErrorResponse>

    @GET("v2/live/plus/sorting-guide")
    suspend fun getLivePlusSortingGuide(): NetworkResponse<List<LivePlusSortingGuideResponse>, ErrorResponse>

    /**
     * id is optional; when null it is left out, so only the slug is sent.
     */
    @GET("v2/live/rooms/{slug}")
    suspend fun getLiveRoom(@Path("slug") slug: String, @Query("id") id: Long?): NetworkResponse<LiveRoomResponse, ErrorResponse>

    @GET("v2/live/rooms/{slug}/statistic")
    suspend fun getLiveRoomStatistic(@Path("slug") slug: String): NetworkResponse<LiveRoomResponse, ErrorResponse>

    /**
     * POST with no body; answers LiveJoinResponse, the same type startLiveStream returns.
     */
    @POST("v2/live/rooms/{slug}/join")
    suspend fun joinRoom(@Path("slug") slug: String): NetworkResponse<LiveJoinResponse, ErrorResponse>

    @GET("v2/live/rooms/{slug}/related")
    suspend fun getRelatedRooms(@Path("slug") slug: String): NetworkResponse<List<LiveRelatedRoomResponse>, ErrorResponse>

    @POST("v2/live/rooms/{slug}/start")
    suspend fun startLiveStream(@Path("slug") slug: String): NetworkResponse<LiveJoinResponse, ErrorResponse>

    /** endAt is the stream's length in seconds. */
    @POST("v2/live/rooms/{slug}/end")
    suspend fun endLiveStream(@Path("slug") slug: String, @Query("end_at") endAt: Long): NetworkResponse<Unit, ErrorResponse>

    @DELETE("v2/live/rooms/{slug}")
    suspend fun deleteLiveStream(@Path("slug") slug: String): NetworkResponse<Unit, ErrorResponse>

    /**
     * eventId fills the {token} segment, next to the room slug.
     */
    @GET("v2/live/rooms/{slug}/love-letters/{token}")
    suspend fun getLoveLetter(
        @Path("slug") slug: String,
        @Path("token") eventId: String,
    ): NetworkResponse<LiveLoveLetterEventResponse, ErrorResponse>

    /**
     * The love letter travels wholly in the prebuilt body; no room slug is in the path.
     */
    @POST("v2/live/love-letters")
    suspend fun sendLoveLetter(@Body body: RequestBody): NetworkResponse<LiveLoveLetterTransactionResponse, ErrorResponse>

    @POST("v2/live/rooms/{slug}/share")
    suspend fun shareRoom(@Path("slug") slug: String, @Body body: RequestBody): NetworkResponse<Unit, ErrorResponse>

    /**
     * POST with no body: the same request is sent each time and no on or off value is passed.
     */
    @POST("v2/live/rooms/{slug}/reminder")
    suspend fun toggleReminder(@Path("slug") slug: String): NetworkResponse<Unit, ErrorResponse>

    /**
     * slug and roomSlug go in the query while streamerId fills the path.
     */
    @GET("v2/live/streamers/{streamerId}/status")
    suspend fun liveStreamerStatus(
        @Query("slug") slug: String,
        @Path("streamerId") streamerId: String,
        @Query("room") roomSlug: String,
    ): NetworkResponse<Unit, ErrorResponse>

    @Multipart
    @POST("v2/live/rooms")
    suspend fun createRoom(
        @Part("title") title: RequestBody,
        @Part("slug") slug: RequestBody,
        @Part("category_id") categoryId: RequestBody?,
        @Part("sub_category_id") subCategoryId: RequestBody?,
        @Part("hashtags") hashTags: RequestBody?,
        @Part("required_tier_id") requiredTierId: RequestBody?,
        @Part("scheduled_at") scheduledAt: RequestBody?,
        @Part poster: MultipartBody.Part,
        @Part("live_type") liveType: RequestBody,
        @Part("is_obs") isObs: RequestBody,
    ): NetworkResponse<LiveRoomResponse, ErrorResponse>

    /**
     * PUT with the OBS flag as the raw body.
     */
    @PUT("v2/live/rooms/{slug}/obs")
    suspend fun updateObsStatus(@Path("slug") slug: String, @Body isObs: RequestBody): NetworkResponse<Unit, ErrorResponse>

    /**
     * The path names no room; the body alone describes the change.
     */
    @POST("v2/live/video-state")
    suspend fun updateVideoState(@Body body: RequestBody): NetworkResponse<Unit, ErrorResponse>
}
