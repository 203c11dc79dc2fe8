/*
 * Loads a quiz as a flow interactor: execute passes the slug and the optional counter straight to
 * the quiz repository and returns that repository's flow unchanged.
 */
package media.idn.domain.interactor.quiz

import kotlinx.coroutines.flow.Flow
import media.idn.domain.interactor.FlowInteractor
import media.idn.domain.model.Result
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.repository.quiz.IQuizRepository

class GetQuiz(
    private val repository: IQuizRepository
) : FlowInteractor<GetQuiz.Params, Quiz>() {
    data class Params(
        val slug: String,
        val counter: Int?
    )

    override fun execute(params: Params): Flow<Result<Quiz>> {
        return repository.quiz(params.slug, params.counter)
    }
}
