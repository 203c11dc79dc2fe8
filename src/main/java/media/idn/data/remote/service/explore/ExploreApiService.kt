/*
 * Declares the explore endpoints as suspending Retrofit calls answering NetworkResponse, with
 * ErrorResponse on failure. getExplore reads the landing data; a category, publisher or tag page
 * is then read a page at a time by a key, a uuid for the v3 calls or a slug for the v2 Legacy
 * calls, and all six answer ExploreDetailResponse. Topics are read and saved as a whole list.
 */
package media.idn.data.remote.service.explore

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.explore.ExploreDetailResponse
import media.idn.data.remote.model.explore.ExploreResponse
import media.idn.data.remote.model.explore.TopicResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExploreApiService {

    @GET("v2/explore")
    suspend fun getExplore(): NetworkResponse<ExploreResponse, ErrorResponse>

    /**
     * key fills the {uuid} segment; page is required and picks the page of results.
     */
    @GET("v3/explore/categories/{uuid}")
    suspend fun getByCategory(@Path("uuid") key: String, @Query("page") page: Int): NetworkResponse<ExploreDetailResponse, ErrorResponse>

    @GET("v3/explore/publishers/{uuid}")
    suspend fun getByPublisher(@Path("uuid") key: String, @Query("page") page: Int): NetworkResponse<ExploreDetailResponse, ErrorResponse>

    @GET("v3/explore/tags/{uuid}")
    suspend fun getByTag(@Path("uuid") key: String, @Query("page") page: Int): NetworkResponse<ExploreDetailResponse, ErrorResponse>

    /**
     * Legacy twin of getByCategory: same parameters and answer, but key is a slug under v2.
     */
    @GET("v2/explore/categories/{slug}")
    suspend fun getByCategoryLegacy(@Path("slug") key: String, @Query("page") page: Int): NetworkResponse<ExploreDetailResponse, ErrorResponse>

    @GET("v2/explore/publishers/{slug}")
    suspend fun getByPublisherLegacy(@Path("slug") key: String, @Query("page") page: Int): NetworkResponse<ExploreDetailResponse, ErrorResponse>

    @GET("v2/explore/tags/{slug}")
    suspend fun getByTagLegacy(@Path("slug") key: String, @Query("page") page: Int): NetworkResponse<ExploreDetailResponse, ErrorResponse>

    /**
     * Answers the same List<TopicResponse> that saveTopics returns, so one model serves both
     * calls.
     */
    @GET("v2/topics")
    suspend fun getTopics(): NetworkResponse<List<TopicResponse>, ErrorResponse>

    /** Replaces the topics the user follows with [slugs]; answers all topics. */
    @POST("v2/topics")
    suspend fun saveTopics(@Body slugs: List<String>): NetworkResponse<List<TopicResponse>, ErrorResponse>
}
