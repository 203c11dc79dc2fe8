package media.idn.data.remote.service.home

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.article.ArticleResponse
import media.idn.data.remote.model.home.HomeHeadlineResponse
import media.idn.data.remote.model.home.HomeHighlightResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApiService {

    /** The headline carousel, in its order. */
    @GET("v3/home/headlines")
    suspend fun getHeadlines(): NetworkResponse<List<HomeHeadlineResponse>, ErrorResponse>

    /**
     * One page of a section's articles: area "latest" (newest first) or "trending" (most read
     * first), narrowed by type and value (a tag, category, publisher or topic slug).
     */
    @GET("v3/home/articles/{area}")
    suspend fun getArticles(
        @Path("area") area: String?,
        @Query("page") page: Int?,
        @Query("type") type: String?,
        @Query("value") value: String?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    @GET("v2/home/headlines")
    suspend fun getHeadlinesLegacy(): NetworkResponse<List<HomeHeadlineResponse>, ErrorResponse>

    @GET("v2/home/articles/{area}")
    suspend fun getArticlesLegacy(
        @Path("area") area: String?,
        @Query("page") page: Int?,
        @Query("type") type: String?,
        @Query("value") value: String?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    /** The highlight chips (tags and topics) above the home sections. */
    @GET("v2/home/highlights")
    suspend fun getHighlights(): NetworkResponse<List<HomeHighlightResponse>, ErrorResponse>
}
