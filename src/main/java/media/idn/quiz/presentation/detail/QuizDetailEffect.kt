package media.idn.quiz.presentation.detail

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError
import media.idn.quiz.presentation.detail.QuizDetailMainDataView.QuizType

sealed class QuizDetailEffect : IEffect {

    data class DrawPersonality(val personality: QuizType.Personality) : QuizDetailEffect()

    data class DrawFrequencyOfPersonality(val quizType: QuizType.FrequencyOfPersonality, val animate: Boolean) : QuizDetailEffect()

    data class DrawTrivia(val quizType: QuizType.Trivia, val animate: Boolean) : QuizDetailEffect()

    data class GotoPreviousQuestion(val quizType: QuizType, val animate: Boolean) : QuizDetailEffect()

    data class GotoNextQuestion(val quizType: QuizType, val animate: Boolean) : QuizDetailEffect()

    data class RefreshQuestion(val quizType: QuizType, val animate: Boolean) : QuizDetailEffect()

    /** A choice was recorded for the current question. */
    object ChoiceSubmitted : QuizDetailEffect()

    /**
     * shouldProceed: the quiz goes on after this result (a trivia answer); isLastQuestion: it
     * answered the last question, so the final result follows.
     */
    data class ShowResultBottomSheet(
        val title: String,
        val subtitle: String,
        val description: String,
        val image: String?,
        val isCorrect: Boolean,
        val isTrivia: Boolean,
        val shouldProceed: Boolean,
        val isLastQuestion: Boolean,
    ) : QuizDetailEffect()

    data class OpenInAppBrowser(val url: String) : QuizDetailEffect()

    /** Opens the quiz [slug], the [index]-th of the reading session. */
    data class GotoQuiz(val slug: String, val index: Int?) : QuizDetailEffect()

    data class Error(val error: ResultError, val code: String?) : QuizDetailEffect()

    object ShowInterstitialAds : QuizDetailEffect()

    object GotoHomeQuiz : QuizDetailEffect()
}
