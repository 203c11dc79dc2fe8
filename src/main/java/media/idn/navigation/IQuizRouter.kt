/*
 * Quiz routing: openQuiz prepares a quiz by key, and createQuizFragment supplies one to embed.
 */
package media.idn.navigation

import androidx.fragment.app.Fragment

interface IQuizRouter : IRouter {

    fun openQuiz(quizKey: String)

    fun createQuizFragment(): Fragment
}
