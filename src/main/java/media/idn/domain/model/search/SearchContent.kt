package media.idn.domain.model.search

import media.idn.domain.model.article.Article
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.model.user.User

/**
 * One page of search results of the searched type.
 */
data class SearchContent(
    val articles: List<Article>,
    val quizzes: List<Quiz>,
    val users: List<User>,
    val nextPage: Int?,
)
