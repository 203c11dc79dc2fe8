package media.idn.domain.model.quiz

import media.idn.domain.model.explore.Publisher

/**
 * A quiz with its questions (in body) and the quizzes related to it; dates are in milliseconds.
 * counter is the position of the quiz in the reading session, when one was given.
 */
data class Quiz(
    val uuid: String,
    val slug: String,
    val key: String?,
    val title: String,
    val excerpt: String?,
    val description: String?,
    val url: String?,
    val type: String?,
    val category: Category,
    val author: Author?,
    val cover: Cover?,
    val tags: List<TagsItem>,
    val body: Body?,
    val releaseDate: Long?,
    val updatedAt: Long?,
    val playCount: Int,
    val isAdult: Boolean,
    val relatedQuiz: List<Quiz>,
    val next: Quiz?,
    val counter: Int?,
    val publisher: Publisher? = null,
)
