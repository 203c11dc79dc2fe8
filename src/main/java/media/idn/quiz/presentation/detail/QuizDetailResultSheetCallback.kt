/*
 * Acts as a callback run with the result bottom sheet; it decides what the quiz screen does next
 * and sends that decision to the fragment's view model as an intent. The constructor fixes the
 * mode and the sheet's flags. Depending on the mode, the callback either asks for the next
 * question or asks for the result screen. If the flags do not allow it, no intent is sent.
 */
package media.idn.quiz.presentation.detail

import media.idn.quiz.R

class QuizDetailResultSheetCallback(
    private val sheet: QuizDetailEffect.ShowResultBottomSheet,
    private val fragment: QuizDetailFragment,
    private val mode: Int
) : (QuizDetailResultBottomSheet) -> Unit {

    override fun invoke(resultSheet: QuizDetailResultBottomSheet) {
        // Mode 0 moves on to the next question, any other mode shows the quiz result
        when (mode) {
            0 -> {
                // When shouldProceed is false, this branch does nothing.
                if (sheet.shouldProceed) {
                    fragment.viewModel().handleIntent(
                        QuizDetailIntent.GotoNextQuestion(
                            fragment.viewModel().quizType(),
                            false
                        )
                    )
                }
            }
            else -> {
                // Both flags must hold. For example, shouldProceed true on a question that is not
                // the last sends nothing. The result intent carries the localized title and the
                // answers the view model has collected.
                if (sheet.shouldProceed && sheet.isLastQuestion) {
                    fragment.viewModel().handleIntent(
                        QuizDetailIntent.ShowResult(
                            fragment.viewModel().quizType(),
                            fragment.resources.getString(R.string.quiz_detail_result_title),
                            fragment.viewModel().selectedAnswers()
                        )
                    )
                }
            }
        }
    }
}
