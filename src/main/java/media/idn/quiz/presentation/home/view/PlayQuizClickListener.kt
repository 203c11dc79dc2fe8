/*
 * Handles a tap on a quiz home item: logs a PlayQuiz analytics event with the item and its
 * position, then opens the item's key through an injected quiz router.
 */
package media.idn.quiz.presentation.home.view

import android.view.View
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.navigation.IQuizRouter
import media.idn.quiz.databinding.ViewQuizHomeBinding
import media.idn.quiz.eventTracker.QuizHomeTracker

// Tracks the play event, then opens the quiz through the router resolved from Koin.
class PlayQuizClickListener(
    private val view: QuizHomeDataView,
    private val position: Int,
    private val binding: ViewQuizHomeBinding,
    private val mode: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        // Mode 0 uses QuizRouterHolder; any other value uses QuizRouterHolder2, and both branches
        // run the same steps.
        when(mode) {
            0 -> {
                IDNFirebaseAnalytics.trackEvent(QuizHomeTracker.PlayQuiz(view, position))
                val holder = QuizRouterHolder()
                // Reading lazyRouter resolves the router on first access; apply keeps openQuiz and
                // navigate on that one instance, in that order.
                holder.lazyRouter.apply {
                    openQuiz(quizKey = view.key)
                    navigate(binding.root.context)
                }
            }
            else -> {
                IDNFirebaseAnalytics.trackEvent(QuizHomeTracker.PlayQuiz(view, position))
                val holder = QuizRouterHolder2()
                holder.lazyRouter.apply {
                    openQuiz(quizKey = view.key)
                    navigate(binding.root.context)
                }
            }
        }
    }
}
