/*
 * Load states of the quiz detail: idle, loading or loaded.
 */
package media.idn.quiz.presentation.detail

sealed class QuizDetailStatus {
    object Idle : QuizDetailStatus()
    object Loading : QuizDetailStatus()
    object SuccessLoad : QuizDetailStatus()
}
