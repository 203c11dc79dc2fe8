package media.idn.data.remote.service.explore

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.article.ArticleResponse
import media.idn.data.remote.model.quiz.QuizResponse
import media.idn.data.remote.model.search.SearchContentResponse
import media.idn.data.remote.model.search.UserResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApiService {

    @GET("v3/search")
    suspend fun search(
        @Query("keyword") keyword: String?,
        @Query("type") type: String?,
        @Query("page") page: Int?,
    ): NetworkResponse<SearchContentResponse, ErrorResponse>

    @GET("v2/search")
    suspend fun searchLegacy(
        @Query("keyword") keyword: String?,
        @Query("type") type: String?,
        @Query("page") page: Int?,
    ): NetworkResponse<SearchContentResponse, ErrorResponse>

    @GET("v2/search/recommendations/articles")
    suspend fun recommendationArticle(): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    /** Members to follow; [type] "streamer" lists streamers. */
    @GET("v2/search/recommendations/members")
    suspend fun recommendationMember(@Query("type") type: String?): NetworkResponse<List<UserResponse>, ErrorResponse>

    @GET("v2/search/recommendations/quizzes")
    suspend fun recommendationQuiz(): NetworkResponse<List<QuizResponse>, ErrorResponse>
}
