/*
 * Declares the search endpoints: keyword search under v3 with its v2 Legacy twin, both taking the
 * same nullable parameters and answering SearchContentResponse, plus three recommendation lists of
 * articles, members and quizzes.
 */
package media.idn.data.remote.service.explore

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.article.ArticleResponse
import media.idn.data.remote.model.quiz.QuizResponse
import media.idn.data.remote.model.search.SearchContentResponse
import media.idn.data.remote.model.user.UserResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApiService {

    /** Results of [type] ("article", "quiz", "streamer") for [keyword], page [page]. */
    @GET("v3/search")
    suspend fun search(
        @Query("keyword") keyword: String?,
        @Query("type") type: String?,
        @Query("page") page: Int?
    ): NetworkResponse<SearchContentResponse, ErrorResponse>

    /**
     * Legacy form of search; any null keyword, type or page is left out of the query, as in
     * search.
     */
    @GET("v2/search")
    suspend fun searchLegacy(
        @Query("keyword") keyword: String?,
        @Query("type") type: String?,
        @Query("page") page: Int?
    ): NetworkResponse<SearchContentResponse, ErrorResponse>

    @GET("v2/search/recommendation/article")
    suspend fun recommendationArticle(): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    /**
     * memberId is optional; a null value drops member_id from the query.
     */
    @GET("v2/search/recommendation/member")
    suspend fun recommendationMember(@Query("member_id") memberId: String?): NetworkResponse<List<UserResponse>, ErrorResponse>

    /**
     * Takes no arguments and answers a plain list of QuizResponse.
     */
    @GET("v2/search/recommendation/quiz")
    suspend fun recommendationQuiz(): NetworkResponse<List<QuizResponse>, ErrorResponse>
}
