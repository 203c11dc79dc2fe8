package media.idn.database

import media.idn.database.dao.HomeQuizDao
import media.idn.database.dao.QuizTypeDao

/**
 * The app's local database, by its DAOs.
 */
interface IDatabase {

    fun quizHomeDao(): HomeQuizDao

    fun quizTypeDao(): QuizTypeDao
}
