package media.idn.data.remote.service.home

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.article.ArticleResponse
import media.idn.data.remote.model.home.HomeHeadlineResponse
import media.idn.data.remote.model.home.HomeHighlightResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The news home API: headlines, highlight chips and the article lists of its sections (area
 * "latest", "trending", ...; type and value narrow a list, a topic for example), on the current
 * and the legacy endpoints.
 */
interface HomeApiService {

    @GET("v2/home/headlines")
    suspend fun getHeadlines(): NetworkResponse<List<HomeHeadlineResponse>, ErrorResponse>

    @GET("v2/home/articles")
    suspend fun getArticles(
        @Query("area") kind: String?,
        @Query("page") count: Int?,
        @Query("type") language: String?,
        @Query("value") sort: String?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    @GET("v1/home/headlines")
    suspend fun getHeadlinesLegacy(): NetworkResponse<List<HomeHeadlineResponse>, ErrorResponse>

    @GET("v1/home/articles")
    suspend fun getArticlesLegacy(
        @Query("area") kind: String?,
        @Query("page") count: Int?,
        @Query("type") language: String?,
        @Query("value") sort: String?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    @GET("v2/home/highlights")
    suspend fun getHighlights(): NetworkResponse<List<HomeHighlightResponse>, ErrorResponse>
}
