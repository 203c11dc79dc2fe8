/*
 * Lazily injects IQuizRouter from Koin like QuizRouterHolder; the click listener uses it for every
 * non-zero mode.
 */
package media.idn.quiz.presentation.home.view

import media.idn.navigation.IQuizRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class QuizRouterHolder2: KoinComponent {
    val lazyRouter: IQuizRouter by inject()
}
