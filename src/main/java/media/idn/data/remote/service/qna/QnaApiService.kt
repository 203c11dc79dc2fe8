package media.idn.data.remote.service.qna

import media.idn.data.remote.model.BaseResponse
import media.idn.data.remote.model.qna.QnaQuestionResponse
import network.ApiResult
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface QnaApiService {

    /**
     * sortMode is sent as sort_by and orderBy as sort.
     */
    @GET("v2.1/qna")
    suspend fun feed(
        @Query("page") page: Int?,
        @Query("sort_by") sortMode: String?,
        @Query("sort") orderBy: String?
    ): ApiResult<BaseResponse<List<QnaQuestionResponse>>, BaseResponse<Any>>

    /**
     * The first argument is sent as showed_username, not as a sort value.
     */
    @GET("v3/profile/questions")
    suspend fun profileQuestion(
        @Query("showed_username") sortMode: String?,
        @Query("page") page: Int?
    ): ApiResult<BaseResponse<List<QnaQuestionResponse>>, BaseResponse<Any>>

    @GET("v3/profile/answers")
    suspend fun profileAnswers(
        @Query("showed_username") username: String?,
        @Query("page") page: Int?
    ): ApiResult<BaseResponse<List<QnaQuestionResponse>>, BaseResponse<Any>>

    /**
     * A null reason drops the field from the form body, so only report is sent.
     */
    @FormUrlEncoded
    @POST("v2.1/qna/question/{slug}/report")
    suspend fun reportQuestion(
        @Path("slug") slug: String,
        @Field("report") reportSlug: String,
        @Field("reason") reason: String?
    ): ApiResult<BaseResponse<Any>, BaseResponse<Any>>

    @FormUrlEncoded
    @POST("v2.1/qna/answer/{slug}/report")
    suspend fun reportAnswer(
        @Path("slug") slug: String,
        @Field("report") reportSlug: String,
        @Field("reason") reason: String?
    ): ApiResult<BaseResponse<Any>, BaseResponse<Any>>

    /**
     * These calls return the raw Response. A non-2xx status does not throw, so callers must check
     * isSuccessful.
     */
    @POST("v2/qna/question/{slug}/upvote")
    suspend fun upvoteQuestion(
        @Path("slug") slug: String,
    ): Response<Unit>

    @POST("v2/qna/question/{slug}/downvote")
    suspend fun downvoteQuestion(
        @Path("slug") slug: String,
    ): Response<Unit>

    @POST("v2/qna/answer/{slug}/upvote")
    suspend fun upvoteAnswer(
        @Path("slug") slug: String,
    ): Response<Unit>

    @POST("v2/qna/answer/{slug}/downvote")
    suspend fun downvoteAnswer(
        @Path("slug") slug: String,
    ): Response<Unit>

    /**
     * type fills the segment that the other endpoints fix as question or answer.
     */
    @POST("v2/qna/{type}/{slug}/share")
    suspend fun share(
        @Path("type") type: String,
        @Path("slug") slug: String,
    ): Response<Unit>

    @DELETE("v2/qna/question/{slug}")
    suspend fun deleteQuestion(
        @Path("slug") slug: String,
    ): Response<Unit>

    @DELETE("v2/qna/answer/{slug}")
    suspend fun deleteAnswer(
        @Path("slug") slug: String
    ): Response<Unit>

    companion object QnaApiServiceFactory {

        fun create(retrofit: Retrofit): QnaApiService {
            return retrofit.create(QnaApiService::class.java)
        }
    }
}
