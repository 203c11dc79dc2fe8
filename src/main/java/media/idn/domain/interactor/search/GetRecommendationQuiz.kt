package media.idn.domain.interactor.search

import media.idn.domain.model.Result
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.repository.search.ISearchRepository

/**
 * The quizzes suggested on the empty search page.
 */
class GetRecommendationQuiz(
    private val repository: ISearchRepository,
) {
    suspend operator fun invoke(): Result<List<Quiz>> = repository.getRecommendationQuiz()
}
