package media.idn.data.remote.service.quiz

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.home.HomeQuizResponse
import media.idn.data.remote.model.quiz.QuizResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface QuizApiService {

    /** One quiz by its key or slug; counter is the quiz's place in the reading session. */
    @GET("v3/quizzes/{slug}")
    suspend fun quiz(
        @Path("slug") slug: String,
        @Query("counter") counter: Int?,
    ): DataResult<QuizResponse>

    /** The newest quizzes of a site. */
    @GET("v3/quizzes")
    suspend fun latest(@Query("site") site: Int): DataResult<List<HomeQuizResponse>>

    /** Counts a play: key, ip_address, is_finish and (when finished) the result reached. */
    @POST("v3/quizzes/play-count")
    suspend fun increasePlayCount(@Body body: RequestBody): DataResult<Any>
}
