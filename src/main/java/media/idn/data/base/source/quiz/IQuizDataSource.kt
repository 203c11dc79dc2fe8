package media.idn.data.base.source.quiz

import media.idn.data.remote.model.DataResult
import media.idn.domain.model.home.HomeQuiz
import media.idn.domain.model.quiz.Quiz

interface IQuizDataSource {

    interface Remote : IQuizDataSource {

        suspend fun quiz(slug: String, quizId: Int?): DataResult<Quiz>

        suspend fun latest(site: Int): DataResult<List<HomeQuiz>>
    }

    /** What the app keeps of the quizzes on the device. */
    interface Cache : IQuizDataSource

    interface Local : IQuizDataSource {

        /** Replaces the stored home quiz list with [quizzes]. */
        suspend fun saveHomeQuizzes(quizzes: List<HomeQuiz>)
    }
}
