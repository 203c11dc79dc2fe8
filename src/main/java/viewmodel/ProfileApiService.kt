package viewmodel

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The older profile pages' calls (raw, read with their Gson models): a user's articles and
 * questions, their followers and followings, the reader's bookmarks and last read articles.
 */
interface ProfileApiService {

    @GET("v2/profile/{username}/articles")
    suspend fun articles(@Path("username") username: String, @Query("page") page: String, @Query("keyword") keyword: String): Response<ResponseBody>

    @GET("v2/profile/{username}/qna")
    suspend fun qna(@Path("username") username: String, @Query("page") page: String, @Query("keyword") keyword: String): Response<ResponseBody>

    @GET("v2/profile/{username}/followers")
    suspend fun followers(@Path("username") username: String, @Query("page") page: String, @Query("keyword") keyword: String): Response<ResponseBody>

    @GET("v2/profile/{username}/following")
    suspend fun following(@Path("username") username: String, @Query("page") page: String, @Query("keyword") keyword: String): Response<ResponseBody>

    @GET("v2/account/bookmarks")
    suspend fun bookmarks(@Query("page") page: String): Response<ResponseBody>

    @GET("v2/account/last-read")
    suspend fun lastRead(@Query("page") page: String): Response<ResponseBody>
}
