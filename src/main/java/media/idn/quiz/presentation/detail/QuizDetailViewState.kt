package media.idn.quiz.presentation.detail

import media.idn.core.base.IViewState

/**
 * selectedAnswers holds, per question, the index of the chosen choice (-1 while unanswered);
 * currentQuestionIndex is the question on screen.
 */
data class QuizDetailViewState(
    val status: QuizDetailStatus = QuizDetailStatus.Idle,
    val data: QuizDetailMainDataView? = null,
    val selectedAnswers: List<Int>? = null,
    val currentQuestionIndex: Int? = null,
) : IViewState
