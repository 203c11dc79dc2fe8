/*
 * Quiz contract: fetching a quiz and the latest quizzes, recording plays, and an ads counter
 * raised by one call and read back as a Flow.
 */
package media.idn.domain.repository.quiz

import media.idn.domain.model.Result
import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.home.HomeQuiz
import media.idn.domain.model.quiz.Quiz

interface IQuizRepository {

    /**
     * QuizId is optional, so a quiz can be requested by slug alone.
     */
    fun quiz(slug: String, quizId: Int?): Flow<Result<Quiz>>

    fun increaseAdsCounter()

    fun getAdsCounter(): Flow<Result<Int>>

    fun latest(site: Int): Flow<Result<List<HomeQuiz>>>

    fun increasePlayCount(
        key: String,
        ipAddress: String,
        result: String?,
        isFinished: Boolean
    ): Flow<Result<Any>>
}
