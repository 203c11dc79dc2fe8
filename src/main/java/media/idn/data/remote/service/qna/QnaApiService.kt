package media.idn.data.remote.service.qna

import media.idn.data.remote.model.BaseResponse
import media.idn.data.remote.model.qna.QnaQuestionResponse
import com.haroldadmin.cnradapter.NetworkResponse as ApiResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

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

    /**
     * The older QnA screens read these answers with their own Gson models, so the body comes raw:
     * one question (with the answer [answerSlug] names, or its first, as "answer"), its pages of
     * answers and of related questions, and the users a mention can name.
     */
    @GET("v2.1/qna/question/{slug}")
    suspend fun questionDetail(
        @Path("slug") slug: String,
        @Query("answer") answerSlug: String?,
        @QueryMap params: Map<String, String>
    ): Response<ResponseBody>

    @GET("v2.1/qna/question/{slug}/answers")
    suspend fun answers(
        @Path("slug") slug: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseBody>

    @GET("v2.1/qna/question/{slug}/related")
    suspend fun relatedQuestions(
        @Path("slug") slug: String,
        @QueryMap params: Map<String, String>
    ): Response<ResponseBody>

    @GET("v2.1/qna/users")
    suspend fun mentionUsers(@Query("keyword") keyword: String): Response<ResponseBody>

    /** The form's fields (question, answer) and the picked image, when there is one. */
    @Multipart
    @POST("v2.1/qna/answer")
    suspend fun postAnswer(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part?
    ): Response<ResponseBody>

    /** An edit is the same form with "_method" PUT, posted to the answer. */
    @Multipart
    @POST("v2.1/qna/answer/{slug}")
    suspend fun editAnswer(
        @Path("slug") slug: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part?
    ): Response<ResponseBody>

    /** A page of the question feed (page, sort_by, sort), raw for the older feed screen. */
    @GET("v2.1/qna")
    suspend fun feedPage(@QueryMap params: Map<String, String>): Response<ResponseBody>

    /** A question (question, topics[i], type) with its image, when there is one. */
    @Multipart
    @POST("v2.1/qna/question")
    suspend fun postQuestion(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part?
    ): Response<ResponseBody>

    /** An edit is the same form with "_method" PUT, posted to the question. */
    @Multipart
    @POST("v2.1/qna/question/{slug}")
    suspend fun editQuestion(
        @Path("slug") slug: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part?
    ): Response<ResponseBody>

    /** The topics a question can be filed under. */
    @GET("v2.1/qna/topics")
    suspend fun questionTopics(): Response<ResponseBody>

    companion object QnaApiServiceFactory {

        fun create(retrofit: Retrofit): QnaApiService {
            return retrofit.create(QnaApiService::class.java)
        }
    }
}
