/*
 * Declares Retrofit endpoints for community articles: create, fetch, preview, update and delete,
 * plus the topic list. Every reply is a BaseResponse wrapped in a NetworkResponse, so server
 * errors come back as ErrorResponse values rather than exceptions. createArticle and updateArticle
 * take a RequestBody built by the caller, and every article call after creation names the article
 * by its random key in the path.
 */
package media.idn.data.remote.service.editor

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.BaseResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.editor.EditorArticleResponse
import media.idn.data.remote.model.editor.EditorTopicsResponse
import media.idn.data.remote.model.preview.PreviewArticleResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NewsEditorApiService {

    /** Body: the editor's article (title, excerpt, cover, category, body, post_status_slug, ...). */
    @POST("v3/community/articles")
    suspend fun createArticle(@Body body: RequestBody): NetworkResponse<BaseResponse<EditorArticleResponse>, ErrorResponse>

    /**
     * Fetches one article for editing by its random key.
     */
    @GET("v3/community/articles/{random_key}")
    suspend fun getEditorArticle(@Path("random_key") randomKey: String): NetworkResponse<BaseResponse<EditorArticleResponse>, ErrorResponse>

    /**
     * Returns the draft shaped as PreviewArticleResponse.
     */
    @GET("v3/community/articles/{random_key}/preview")
    suspend fun preview(@Path("random_key") randomKey: String): NetworkResponse<BaseResponse<PreviewArticleResponse>, ErrorResponse>

    /**
     * BaseResponse<Any> leaves the payload of the delete untyped.
     */
    @DELETE("v3/community/articles/{random_key}")
    suspend fun removeArticle(@Path("random_key") randomKey: String): NetworkResponse<BaseResponse<Any>, ErrorResponse>

    /**
     * Lists the community categories that an article's topic is chosen from.
     */
    @GET("v3/community/categories")
    suspend fun topics(): NetworkResponse<BaseResponse<EditorTopicsResponse>, ErrorResponse>

    /**
     * PUT sends the full body for the article at randomKey and answers with the updated article.
     */
    @PUT("v3/community/articles/{random_key}")
    suspend fun updateArticle(
        @Path("random_key") randomKey: String,
        @Body body: RequestBody,
    ): NetworkResponse<BaseResponse<EditorArticleResponse>, ErrorResponse>
}
