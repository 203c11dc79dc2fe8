package media.idn.data.remote.model.search

import com.squareup.moshi.Json
import media.idn.data.remote.model.article.ArticleResponse
import media.idn.data.remote.model.quiz.QuizResponse

/** One page of search results: only the list of the searched type is filled. */
data class SearchContentResponse(
    val articles: List<ArticleResponse> = emptyList(),
    val quizzes: List<QuizResponse> = emptyList(),
    val users: List<UserResponse> = emptyList(),
    @Json(name = "next_page") val nextPage: Int? = null,
)
