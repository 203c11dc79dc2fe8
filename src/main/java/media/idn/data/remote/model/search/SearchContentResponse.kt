package media.idn.data.remote.model.search

import com.squareup.moshi.Json
import media.idn.data.remote.model.article.ArticleResponse
import media.idn.data.remote.model.quiz.QuizResponse
import media.idn.data.remote.model.user.UserResponse

/** One page of search results; only the list of the searched type is filled. */
data class SearchContentResponse(
    val articles: List<ArticleResponse>?,
    val quizzes: List<QuizResponse>?,
    val users: List<UserResponse>?,
    @Json(name = "next_page") val nextPage: Int?
)
