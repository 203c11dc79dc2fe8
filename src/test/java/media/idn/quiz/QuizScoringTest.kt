/*
 * Drives the quiz detail view model straight through intents, without the detail screen, and
 * checks which result effect a set of answers leads to. finalResult plays a whole quiz in the
 * order the model needs: wait for the loaded quiz, draw it, submit and advance once per answer,
 * then ask for the result with the recorded answers.
 */
package media.idn.quiz

import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import media.idn.quiz.presentation.detail.QuizDetailEffect
import media.idn.quiz.presentation.detail.QuizDetailIntent
import media.idn.quiz.presentation.detail.QuizDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * How a quiz's result follows from the answers: a trivia quiz by the share of right answers, a
 * personality quiz by the result most answers name (the first one on a tie).
 */
@RunWith(RobolectricTestRunner::class)
class QuizScoringTest {

    @get:Rule
    val quiz = AppRunRule(backend)

    /** Answers the quiz [key] with the choice indexes [answers] and returns its final result. */
    private fun finalResult(key: String, answers: List<Int>): QuizDetailEffect.ShowResultBottomSheet {
        // Opens the app once per test so the running app's Koin graph is there; the second call in
        // a test reuses it.
        if (quiz.driver.activities.isEmpty()) quiz.open()
        val viewModel = quiz.koin.get<QuizDetailViewModel> { parametersOf(key, "test", null) }
        val effects = mutableListOf<QuizDetailEffect>()
        // Observes before any intent so no effect is missed; the last ShowResultBottomSheet is
        // taken as the final result, and last throws if none came.
        viewModel.effect.observeForever { effects += it }
        // quizType needs the loaded quiz, so the wait comes first.
        quiz.until { viewModel.currentState.data != null }
        val type = viewModel.quizType()
        viewModel.handleIntent(QuizDetailIntent.DrawQuiz(type))
        answers.forEach {
            viewModel.handleIntent(QuizDetailIntent.SubmitChoice(it))
            viewModel.handleIntent(QuizDetailIntent.GotoNextQuestion(type))
        }
        viewModel.handleIntent(QuizDetailIntent.ShowResult(type, "Hasil Kuis", viewModel.selectedAnswers()))
        return effects.filterIsInstance<QuizDetailEffect.ShowResultBottomSheet>().last()
    }

    @Test
    fun triviaEndsOnTheHighestThresholdTheRightAnswersReach() {
        val oneRight = finalResult("qz-ibukota", listOf(1, 0, 1))
        // Differs from oneRight only in the second answer.
        val twoRight = finalResult("qz-ibukota", listOf(1, 2, 1))

        assertEquals("1/3", oneRight.subtitle)
        assertEquals("Kamu perlu lebih sering membuka atlas!", oneRight.description)
        assertEquals("Lumayan, pengetahuanmu cukup luas.", twoRight.description)
    }

    @Test
    fun personalityEndsOnTheResultMostAnswersNameAndTheFirstOnATie() {
        val mostlyRelaxed = finalResult("qz-liburan", listOf(0, 1, 1))
        val tie = finalResult("qz-liburan", listOf(2, 1, 0))

        assertEquals("Kamu si Santai: liburan berarti istirahat.", mostlyRelaxed.description)
        assertEquals("Kamu si Petualang: alam bebas adalah rumahmu.", tie.description)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
