package topic

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The topic page's calls: the page (raw, read with the older screens' Gson models), follow,
 * bookmark, and the schedule of a special topic's event.
 */
interface TopicApiService {

    @GET("v2/topic/{slug}")
    suspend fun topicPage(@Path("slug") slug: String, @QueryMap params: Map<String, String>): Response<ResponseBody>

    @GET("v2/topic/{slug}/special")
    suspend fun specialTopicPage(@Path("slug") slug: String, @Query("page") page: String): Response<ResponseBody>

    @POST("v2/topic/{slug}/follow")
    suspend fun follow(@Path("slug") slug: String): Response<Unit>

    @DELETE("v2/topic/{slug}/follow")
    suspend fun unfollow(@Path("slug") slug: String): Response<Unit>

    @POST("v2/articles/{slug}/bookmark")
    suspend fun bookmark(@Path("slug") slug: String): Response<Unit>

    @DELETE("v2/articles/{slug}/bookmark")
    suspend fun removeBookmark(@Path("slug") slug: String): Response<Unit>

    /** An event with its schedule (read as the older screens' EventSchedule). */
    @GET("v2/events/{slug}")
    suspend fun eventDetail(@Path("slug") slug: String): Response<ResponseBody>
}
