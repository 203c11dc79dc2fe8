package media.idn.data.remote.service.article

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.article.ArticleResponse
import media.idn.data.remote.model.article.nonCrawled.ArticleNonCrawledResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ArticleApiService {

    /** An article by slug; page is the page of a paged article. */
    @GET("v3/articles/{slug}")
    suspend fun getArticleDetail(
        @Path("slug") slug: String?,
        @Query("locale") locale: String?,
        @Query("zone") zone: String?,
        @Query("page") page: Int?,
    ): NetworkResponse<ArticleResponse, ErrorResponse>

    /** The article to read after the one with [uuid]. */
    @GET("v3/articles/{uuid}/next")
    suspend fun getNavigationArticle(
        @Path("uuid") uuid: String?,
        @Query("locale") locale: String?,
        @Query("zone") zone: String?,
        @Query("page") page: Int?,
    ): NetworkResponse<ArticleResponse, ErrorResponse>

    /** The article and up to [limit] - 1 articles to swipe on to, by slug. */
    @GET("v3/articles/preview")
    suspend fun getPreviewArticle(
        @Query("slug") slug: String?,
        @Query("publisher") publisherDomain: String?,
        @Query("source_type") sourceType: String?,
        @Query("limit") limit: Int?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    @GET("v3/articles/preview")
    suspend fun getPreviewArticleByKey(
        @Query("key") key: String?,
        @Query("publisher") publisherDomain: String?,
        @Query("source_type") sourceType: String?,
        @Query("limit") limit: Int?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    @GET("v3/articles/preview")
    suspend fun getPreviewArticleByUuid(
        @Query("uuid") uuid: String,
        @Query("source_type") sourceType: String?,
        @Query("limit") limit: Int?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    /** Articles sharing a tag with the article [uuid]. */
    @GET("v3/articles/{uuid}/related")
    suspend fun getRelatedArticle(
        @Path("uuid") uuid: String,
        @Query("locale") locale: String?,
        @Query("limit") limit: Int?,
    ): NetworkResponse<List<ArticleResponse>, ErrorResponse>

    /** A publisher's article by slug (the latest one without a slug). */
    @GET("v3/articles/publisher")
    suspend fun getArticleDetailFromPublisher(
        @Query("slug") slug: String?,
        @Query("source") source: String?,
    ): NetworkResponse<ArticleResponse, ErrorResponse>

    /** An article as its publisher's site has it. */
    @GET("v2/articles/{slug}")
    suspend fun getArticleNonCrawled(
        @Path("slug") slug: String?,
        @Query("source") source: String?,
        @Query("locale") locale: String?,
        @Query("page") page: Int?,
    ): NetworkResponse<ArticleNonCrawledResponse, ErrorResponse>

    /** The article to read after the one with [slug], as its publisher's site has it. */
    @GET("v2/articles/{slug}/next")
    suspend fun getNavigationArticleNonCrawled(
        @Path("slug") slug: String,
        @Query("zone") zone: String?,
        @Query("locale") locale: String?,
        @Query("page") page: Int?,
    ): NetworkResponse<ArticleNonCrawledResponse, ErrorResponse>

    /** Counts one view of the article at "url". */
    @POST("v2/articles/views")
    suspend fun incrementView(@Body body: Map<String, String>): NetworkResponse<Unit, ErrorResponse>
}
