/*
 * Callback taking a related quiz and its list position. It asks the view model to open that quiz
 * through GotoQuiz with the quiz's key, then tracks a PlayQuiz event built from dataView's uuid
 * and category name, the related quiz and the position.
 */
package quiz.detail.listeners

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.quiz.eventTracker.RelatedQuiz
import media.idn.quiz.presentation.detail.QuizDetailIntent
import media.idn.quiz.presentation.detail.QuizDetailMainDataView
import media.idn.quiz.presentation.detail.QuizDetailViewModel

class RelatedQuizPlayHandler(
    val viewModel: QuizDetailViewModel,
    val dataView: QuizDetailMainDataView,
    val mode: Int
) : Function2<QuizDetailMainDataView.DetailPartDataView.RelatedQuiz, Int, Unit> {
    override fun invoke(quiz: QuizDetailMainDataView.DetailPartDataView.RelatedQuiz, position: Int) {
        // Both branches run identical steps in the same order, so mode does not change the
        // outcome.
        when (mode) {
            0 -> {
                viewModel.handleIntent(QuizDetailIntent.GotoQuiz(quiz.key))
                IDNFirebaseAnalytics.trackEvent(
                    RelatedQuiz.PlayQuiz(dataView.uuid, dataView.detailPart.category.name, quiz, position)
                )
            }
            else -> {
                viewModel.handleIntent(QuizDetailIntent.GotoQuiz(quiz.key))
                IDNFirebaseAnalytics.trackEvent(
                    RelatedQuiz.PlayQuiz(dataView.uuid, dataView.detailPart.category.name, quiz, position)
                )
            }
        }
    }
}
