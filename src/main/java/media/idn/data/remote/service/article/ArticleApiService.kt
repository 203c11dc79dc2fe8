package media.idn.data.remote.service.article

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.article.ArticleResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The article API: an article's detail and the one after it, the swipe-preview lists (by the
 * shared link's slug, by key and publisher, or by uuid; sort is the preview source and page its
 * length), related articles and the view count of articles read on the publisher's site.
 */
interface ArticleApiService {

    @GET("v2/articles/{slug}")
    suspend fun getArticleDetail(
        @Path("slug") slug: String?,
        @Query("filter") filter: String?,
        @Query("lang") languageCode: String?,
        @Query("page") page: Int?,
    ): NetworkResponse<ArticleResponse, ErrorResponse>

    @GET("v2/articles/{slug}/navigation")
    suspend fun getNavigationArticle(
        @Path("slug") slug: String?,
        @Query("filter") filter: String?,
        @Query("lang") languageCode: String?,
        @Query("page") page: Int?,
    ): NetworkResponse<ArticleResponse, ErrorResponse>

    @GET("v2/articles/preview")
    suspend fun getPreviewArticle(
        @Query("slug") slug: String?,
        @Query("publisher") publisher: String?,
        @Query("sort") sort: String?,
        @Query("limit") limit: Int?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    @GET("v2/articles/preview/key")
    suspend fun getPreviewArticleByKey(
        @Query("key") key: String?,
        @Query("publisher") publisher: String?,
        @Query("sort") sort: String?,
        @Query("limit") limit: Int?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    @GET("v2/articles/preview/uuid/{uuid}")
    suspend fun getPreviewArticleByUuid(
        @Path("uuid") uuid: String,
        @Query("sort") sort: String?,
        @Query("limit") limit: Int?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    @GET("v2/articles/{slug}/related")
    suspend fun getRelatedArticles(
        @Path("slug") slug: String,
        @Query("lang") languageCode: String?,
        @Query("page") page: Int?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    @GET("v2/publisher-articles")
    suspend fun getArticleFromPublisher(
        @Query("slug") slug: String?,
        @Query("source") source: String?,
    ): NetworkResponse<ArticleResponse, ErrorResponse>

    @POST("v2/articles/view")
    suspend fun incrementView(@Query("url") url: String): NetworkResponse<Unit, ErrorResponse>
}
