package media.idn.quiz.presentation.home

import media.idn.core.base.IIntent

sealed class QuizHomeIntent : IIntent {
    /** Loads the newest quizzes again. */
    object Refresh : QuizHomeIntent()
}
