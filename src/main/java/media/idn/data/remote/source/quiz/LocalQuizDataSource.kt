package media.idn.data.remote.source.quiz

import media.idn.data.base.source.quiz.IQuizDataSource
import media.idn.database.dao.HomeQuizDao
import media.idn.database.entity.QuizAuthorSnapshot
import media.idn.database.entity.QuizCategorySnapshot
import media.idn.database.entity.QuizHomeEntity
import media.idn.domain.model.home.HomeQuiz

/**
 * The quiz home list kept in the app's database (media.idn.database). Rows are numbered by their
 * place in the list, from 1, so each save replaces the whole list.
 */
class LocalQuizDataSource(private val homeQuizDao: HomeQuizDao) : IQuizDataSource.Local {

    override suspend fun saveHomeQuizzes(quizzes: List<HomeQuiz>) {
        homeQuizDao.deleteThenInsertAll(
            quizzes.mapIndexed { index, quiz ->
                QuizHomeEntity(
                    id = index + 1,
                    title = quiz.title,
                    slug = quiz.slug,
                    coverUrl = quiz.cover,
                    playCount = quiz.playCount,
                    releaseDate = quiz.releaseDate,
                    updatedAt = quiz.updatedAt,
                    category = QuizCategorySnapshot(name = quiz.category.name, slug = quiz.category.slug),
                    author = QuizAuthorSnapshot(name = quiz.author.name, image = quiz.author.image),
                )
            }
        )
    }
}
