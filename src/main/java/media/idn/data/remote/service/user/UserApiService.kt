/*
 * Declares user and creator endpoints answering NetworkResponse, with ErrorResponse on failure.
 * Profile calls take a username in the path and a page; the signed-in account's calls under
 * v2/account take no user, with the livestream history and insight also bounded by start and end
 * times. Writer calls read the ranking and the guideline articles and podcasts a page at a time.
 */
package media.idn.data.remote.service.user

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.article.ArticleResponse
import media.idn.data.remote.model.live.LiveRoomCardResponse
import media.idn.data.remote.model.user.CreatorMenuContentResponse
import media.idn.data.remote.model.user.FollowCountResponse
import media.idn.data.remote.model.user.GuidelineArticleResponse
import media.idn.data.remote.model.user.GuidelinePodcastResponse
import media.idn.data.remote.model.user.LivestreamHistoryResponse
import media.idn.data.remote.model.user.LivestreamInsightResponse
import media.idn.data.remote.model.user.NotificationResponse
import media.idn.data.remote.model.user.RankResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApiService {

    /** A user's follow counts, by uuid or username. */
    @GET("v2/users/{username}/follow-count")
    suspend fun getFollowCount(@Path("username") username: String): NetworkResponse<FollowCountResponse, ErrorResponse>

    /** The signed-in creator's past live streams between two dates (seconds). */
    @GET("v2/account/livestreams/history")
    suspend fun getLivestreamHistory(
        @Query("page") page: Int,
        @Query("start_date") startDate: Long,
        @Query("end_date") endDate: Long,
    ): NetworkResponse<List<LivestreamHistoryResponse>, ErrorResponse>

    /** The signed-in creator's live stream statistics and top gifters between two dates (seconds). */
    @GET("v2/account/livestreams/insight")
    suspend fun getLivestreamInsight(
        @Query("start_date") startDate: Long,
        @Query("end_date") endDate: Long,
        @Query("page") page: Int,
    ): NetworkResponse<LivestreamInsightResponse, ErrorResponse>

    /** The writer ranking of a period ("weekly", "monthly"). */
    @GET("v2/writers/rank")
    suspend fun getRankWriter(@Query("type") type: String): NetworkResponse<RankResponse, ErrorResponse>

    /**
     * username fills the path and page is required.
     */
    @GET("v2/users/{username}/articles")
    suspend fun getUserArticles(@Path("username") username: String, @Query("page") page: Int): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    /**
     * Returns the user's streams as live room cards, the same LiveRoomCardResponse the room lists
     * use.
     */
    @GET("v2/users/{username}/livestreams")
    suspend fun getUserLivestream(@Path("username") username: String, @Query("page") page: Int): NetworkResponse<List<LiveRoomCardResponse>, ErrorResponse>

    /** The signed-in writer's own articles. */
    @GET("v2/account/articles")
    suspend fun getArticleCreatorMenu(@Query("sort") sort: String?, @Query("page") page: Int): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    /**
     * sort is optional as in getArticleCreatorMenu, but the answer is one
     * CreatorMenuContentResponse, not a page of articles.
     */
    @GET("v2/creator-menu")
    suspend fun getCreatorMenuContent(@Query("sort") sort: String?): NetworkResponse<CreatorMenuContentResponse, ErrorResponse>

    /**
     * Answers one NotificationResponse per page rather than a list.
     */
    @GET("v2/account/notifications")
    suspend fun getNotifications(@Query("page") page: Int): NetworkResponse<NotificationResponse, ErrorResponse>

    /**
     * Guideline articles and podcasts are separate paged lists, each of its own response type.
     */
    @GET("v2/writers/guidelines/articles")
    suspend fun getWriterGuidelineArticle(@Query("page") page: Int): NetworkResponse<List<GuidelineArticleResponse>, ErrorResponse>

    @GET("v2/writers/guidelines/podcasts")
    suspend fun getWriterGuidelinePodcast(@Query("page") page: Int): NetworkResponse<List<GuidelinePodcastResponse>, ErrorResponse>
}
