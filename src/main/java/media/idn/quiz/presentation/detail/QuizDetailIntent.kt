package media.idn.quiz.presentation.detail

import media.idn.core.base.IIntent
import media.idn.quiz.presentation.detail.QuizDetailMainDataView.QuizType
import media.idn.quiz.presentation.detail.QuizDetailMainDataView.QuizType.Personality.PersonalityChoice

sealed class QuizDetailIntent : IIntent {

    /** Starts the quiz the screen shows. */
    data class DrawQuiz(val quizType: QuizType) : QuizDetailIntent()

    /** The choice at [choiceIndex] of the current question was picked. */
    data class SubmitChoice(val choiceIndex: Int) : QuizDetailIntent()

    data class GotoPreviousQuestion(val quizType: QuizType, val animate: Boolean = true) : QuizDetailIntent()

    data class GotoNextQuestion(val quizType: QuizType, val animate: Boolean = true) : QuizDetailIntent()

    /**
     * A result to show: a trivia answer (question and its index), the quiz's final result
     * (the answers given) or a personality result (the choice made).
     */
    class ShowResult private constructor(
        val quizType: QuizType,
        val title: String,
        val selectedAnswers: List<Int>?,
        val question: QuizDetailMainDataView.Question?,
        val questionIndex: Int?,
        val choice: PersonalityChoice?,
    ) : QuizDetailIntent() {

        constructor(quizType: QuizType, title: String, selectedAnswers: List<Int>?) :
            this(quizType, title, selectedAnswers, null, null, null)

        constructor(quizType: QuizType, title: String, question: QuizDetailMainDataView.Question, questionIndex: Int) :
            this(quizType, title, null, question, questionIndex, null)

        constructor(quizType: QuizType, title: String, choice: PersonalityChoice) :
            this(quizType, title, null, null, null, choice)
    }

    data class ShowOriginalPage(val url: String) : QuizDetailIntent()

    /** A related quiz was picked. */
    data class GotoQuiz(val key: String) : QuizDetailIntent()

    /** "Other quiz" on the result: the next quiz, or the quiz home when there is none. */
    object ButtonOtherQuizClicked : QuizDetailIntent()
}
