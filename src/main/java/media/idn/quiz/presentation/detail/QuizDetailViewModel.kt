/*
 * Runs one quiz screen from load to final result. init starts load, which collects the
 * repository's quiz, maps it with toDataView into the state, or turns a failure into an Error
 * effect. DrawQuiz prepares the state for the quiz's type. SubmitChoice writes one answer into
 * selectedAnswers, the Goto intents move currentQuestionIndex within bounds, and ShowResult works
 * out a result. Each outcome reaches the view as a state change followed by an effect. Drawing and
 * finishing a quiz both report a play to the repository through countPlay, which needs the loaded
 * quiz's key.
 */
package media.idn.quiz.presentation.detail

import kotlinx.coroutines.flow.collect
import media.idn.core.base.MviViewModel
import media.idn.core.util.NetworkUtil
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.repository.quiz.IQuizRepository
import media.idn.quiz.framework.interactor.QuizDetailInteractors
import media.idn.quiz.presentation.detail.QuizDetailMainDataView.DetailPartDataView
import media.idn.quiz.presentation.detail.QuizDetailMainDataView.FinalResult
import media.idn.quiz.presentation.detail.QuizDetailMainDataView.Question
import media.idn.quiz.presentation.detail.QuizDetailMainDataView.QuizType

/**
 * Plays one quiz: loads it by [id] (its key or slug; [position] is its place in the reading
 * session), keeps the answer given to each question and works out the result. A trivia quiz ends
 * on the result whose percentage of right answers is the highest one reached; a personality quiz
 * on the result that most of the chosen answers name (the first such result on a tie).
 */
class QuizDetailViewModel(
    private val id: String,
    private val position: Int?,
    private val source: String,
    private val repository: IQuizRepository,
    private val interactors: QuizDetailInteractors,
) : MviViewModel<QuizDetailIntent, QuizDetailViewState, QuizDetailEffect>(QuizDetailViewState()) {

    val getAccount: GetAccount
        get() = interactors.getAccount

    /**
     * Loading starts as soon as the view model is created, so the first state set is Loading.
     */
    init {
        load()
    }

    /**
     * Runs the same load again, putting status back to Loading first.
     */
    fun retry() = load()

    /**
     * Null before any quiz has been drawn, since load never sets it.
     */
    fun selectedAnswers(): List<Int>? = currentState.selectedAnswers

    /**
     * Throws IllegalStateException when called before a quiz has loaded, because data is still
     * null then.
     */
    fun quizType(): QuizType = checkNotNull(currentState.data).quizType

    override fun handleIntent(intent: QuizDetailIntent) {
        when (intent) {
            is QuizDetailIntent.DrawQuiz -> drawQuiz(intent.quizType)
            is QuizDetailIntent.SubmitChoice -> submitChoice(intent.choiceIndex)
            is QuizDetailIntent.GotoNextQuestion -> {
                // With no current question set, the intent is ignored.
                val index = currentState.currentQuestionIndex ?: return
                // Stops at the last question: with 5 questions, index 4 stays 4. A personality
                // quiz counts as one question, so it never moves on.
                if (index >= questionTotal(intent.quizType) - 1) return
                // The new index is stored before the effect is sent, and status returns to Idle.
                setState { copy(status = QuizDetailStatus.Idle, currentQuestionIndex = index + 1) }
                sendEffect(QuizDetailEffect.GotoNextQuestion(intent.quizType, intent.animate))
            }
            is QuizDetailIntent.GotoPreviousQuestion -> {
                val index = currentState.currentQuestionIndex ?: return
                // The first question has no previous one, so index 0 stays 0.
                if (index <= 0) return
                setState { copy(status = QuizDetailStatus.Idle, currentQuestionIndex = index - 1) }
                sendEffect(QuizDetailEffect.GotoPreviousQuestion(intent.quizType, intent.animate))
            }
            is QuizDetailIntent.ShowResult -> showResult(intent)
            is QuizDetailIntent.ShowOriginalPage -> sendEffect(QuizDetailEffect.OpenInAppBrowser(intent.url))
            is QuizDetailIntent.GotoQuiz -> sendEffect(QuizDetailEffect.GotoQuiz(intent.key, nextCounter()))
            // Opens the next quiz the server named, passing its counter one higher. With no next
            // quiz, it goes to the quiz home instead.
            QuizDetailIntent.ButtonOtherQuizClicked -> {
                val next = currentState.data?.nextQuiz
                sendEffect(if (next != null) QuizDetailEffect.GotoQuiz(next.slug, nextCounter()) else QuizDetailEffect.GotoHomeQuiz)
            }
        }
    }

    /**
     * Every emission of the repository flow is handled. Each success replaces data, and each error
     * leaves the earlier data in place.
     */
    private fun load() {
        setState { copy(status = QuizDetailStatus.Loading) }
        launchJob {
            repository.quiz(id, position).collect { result ->
                when (result) {
                    is Result.Success -> {
                        // Each successful load bumps the ads counter before the data reaches the
                        // state.
                        repository.increaseAdsCounter()
                        setState { copy(status = QuizDetailStatus.SuccessLoad, data = result.data.toDataView()) }
                    }
                    is Result.Error -> {
                        // The error goes to the view as an effect, with the HTTP status as text,
                        // or null when there is none. An EMPTY error with status 500 stays EMPTY;
                        // only EMPTY with 404 becomes SERVER.
                        setState { copy(status = QuizDetailStatus.Idle) }
                        // A missing quiz comes back as an empty 404; the screen shows it as "page not found".
                        val error = if (result.type == ResultError.EMPTY && result.status == 404) ResultError.SERVER else result.type
                        sendEffect(QuizDetailEffect.Error(error, result.status?.toString()))
                    }
                }
            }
        }
    }

    /**
     * Starts play at question index 0 for the given type and tells the view to draw it.
     */
    private fun drawQuiz(quizType: QuizType) {
        when (quizType) {
            is QuizType.Trivia -> {
                // The mapper builds a new state from the current one. The cast fails at runtime if
                // it returns anything but a QuizDetailViewState.
                setState { TriviaStateMapper(quizType, 0).invoke(this) as QuizDetailViewState }
                sendEffect(QuizDetailEffect.DrawTrivia(quizType, false))
            }
            is QuizType.FrequencyOfPersonality -> {
                setState { PersonalityStateMapper(quizType, 0).invoke(this) as QuizDetailViewState }
                sendEffect(QuizDetailEffect.DrawFrequencyOfPersonality(quizType, false))
            }
            is QuizType.Personality -> {
                // A personality quiz has a single question, so one unanswered slot (-1) at index
                // 0.
                setState { copy(status = QuizDetailStatus.Idle, selectedAnswers = listOf(-1), currentQuestionIndex = 0) }
                sendEffect(QuizDetailEffect.DrawPersonality(quizType))
            }
        }
        // Each draw reports a play that has started but not finished, with no result.
        countPlay(result = null, isFinished = false)
    }

    private fun submitChoice(choiceIndex: Int) {
        val index = currentState.currentQuestionIndex ?: return
        val answers = currentState.selectedAnswers ?: return
        // An index past the answer list is ignored rather than throwing; index 3 with 3 answers
        // does nothing.
        if (index !in answers.indices) return
        // Copies the list and replaces one slot, so the previous state's list is never changed in
        // place.
        setState { copy(selectedAnswers = answers.toMutableList().also { it[index] = choiceIndex }) }
        // The question is redrawn first, then ChoiceSubmitted follows.
        sendEffect(QuizDetailEffect.RefreshQuestion(quizType(), false))
        sendEffect(QuizDetailEffect.ChoiceSubmitted)
    }

    /**
     * Picks one of three paths by what the intent carries. A choice is matched to a final result
     * by its id. A question shows the answer sheet for that one question. With neither, the final
     * result comes from the whole answer list.
     */
    private fun showResult(intent: QuizDetailIntent.ShowResult) {
        val quizType = intent.quizType
        val choice = intent.choice
        val question = intent.question
        when {
            choice != null -> {
                // The first final result whose combination lists the choice's id wins. With no
                // match, nothing is shown.
                val result = quizType.finalResults.firstOrNull { choice.id in it.combination } ?: return
                finish(intent.title, "", result)
            }
            question != null -> {
                val index = intent.questionIndex ?: return
                // No answer list, or an index outside it, shows nothing. An unanswered -1 is still
                // passed on and counts as wrong, since getOrNull(-1) is null.
                val answer = currentState.selectedAnswers?.getOrNull(index) ?: return
                // isLastQuestion holds only for the final index, e.g. index 4 of 5 questions.
                sendEffect(
                    QuizDetailEffect.ShowResultBottomSheet(
                        title = intent.title,
                        subtitle = question.resultTitle.orEmpty(),
                        description = question.resultContent.orEmpty(),
                        image = question.image,
                        isCorrect = question.choices.getOrNull(answer)?.second == true,
                        isTrivia = true,
                        shouldProceed = true,
                        isLastQuestion = index == questionTotal(quizType) - 1,
                    )
                )
            }
            else -> {
                // Without the whole answer list, nothing is shown.
                val answers = intent.selectedAnswers ?: return
                when (quizType) {
                    is QuizType.Trivia -> {
                        // The subtitle shows the score over the question count: 3 right of 5 gives
                        // "3/5".
                        val right = triviaScore(quizType, answers)
                        // No result when no final result has a percent at or below the score.
                        val result = triviaResult(quizType, right) ?: return
                        finish(intent.title, "$right/${quizType.questionTotal}", result)
                    }
                    is QuizType.FrequencyOfPersonality -> {
                        val result = personalityResult(quizType, answers) ?: return
                        finish(intent.title, "", result)
                    }
                    is QuizType.Personality -> Unit
                }
            }
        }
    }

    /**
     * The final sheet is always marked correct, not trivia and not proceeding.
     */
    private fun finish(title: String, subtitle: String, result: FinalResult) {
        sendEffect(
            QuizDetailEffect.ShowResultBottomSheet(
                title = title,
                subtitle = subtitle,
                description = result.description,
                image = result.image,
                isCorrect = true,
                isTrivia = false,
                shouldProceed = false,
                isLastQuestion = false,
            )
        )
        // Reported after the sheet's effect is sent; result.id is empty when the server gave no
        // id.
        countPlay(result = result.id, isFinished = true)
    }

    /**
     * Nothing is reported before the quiz data, and so its key, has loaded. The IP address is sent
     * as empty when NetworkUtil returns none. The flow is collected only to run the request; its
     * results are ignored.
     */
    private fun countPlay(result: String?, isFinished: Boolean) {
        val key = currentState.data?.key ?: return
        launchJob {
            repository.increasePlayCount(key, NetworkUtil.getIpAddress().orEmpty(), result, isFinished).collect()
        }
    }

    /**
     * Prefers the loaded quiz's counter, then the session position, then 0. A null counter with
     * position 2 gives 3; neither gives 1.
     */
    private fun nextCounter(): Int = (currentState.data?.counter ?: position ?: 0) + 1

    /**
     * A personality quiz is played as one question.
     */
    private fun questionTotal(quizType: QuizType): Int = when (quizType) {
        is QuizType.Trivia -> quizType.questionTotal
        is QuizType.FrequencyOfPersonality -> quizType.questionTotal
        is QuizType.Personality -> 1
    }

    /**
     * Counts questions whose chosen choice is marked right. A missing or -1 answer, or an index
     * past the choices, counts as wrong. Answers [0, 2, -1] against right choices 0, 1 and 3 score
     * 1.
     */
    private fun triviaScore(quizType: QuizType.Trivia, answers: List<Int>): Int =
        quizType.questions.withIndex().count { (i, question) ->
            question.choices.getOrNull(answers.getOrElse(i) { -1 })?.second == true
        }

    /**
     * The percentage is floored by integer division, so 2 of 3 gives 66. Among results whose
     * percent (null counts as 0) is at or below it, the highest wins. With thresholds 0, 50 and
     * 80, a score of 66 picks 50. On equal percents the first in list order wins, and a quiz with
     * no questions scores 0.
     */
    private fun triviaResult(quizType: QuizType.Trivia, right: Int): FinalResult? {
        val percent = if (quizType.questionTotal == 0) 0 else right * 100 / quizType.questionTotal
        return quizType.finalResults
            .filter { (it.percent ?: 0) <= percent }
            .maxByOrNull { it.percent ?: 0 }
    }

    /**
     * Collects the Int payload, the choice id, of each chosen choice; unanswered questions are
     * skipped. Each final result scores how many of those ids its combination holds, and the first
     * top score wins. Ids [4, 4, 7] against combinations [4] and [7] pick the first (2 against 1).
     * No final results gives null; all-zero counts still pick the first result.
     */
    private fun personalityResult(quizType: QuizType.FrequencyOfPersonality, answers: List<Int>): FinalResult? {
        val chosen = quizType.questions.withIndex().mapNotNull { (i, question) ->
            question.choices.getOrNull(answers.getOrElse(i) { -1 })?.second as? Int
        }
        val counts = quizType.finalResults.map { result -> chosen.count { it in result.combination } }
        val best = counts.maxOrNull() ?: return null
        return quizType.finalResults[counts.indexOf(best)]
    }
}

/** The quiz as the detail screen shows it. */
private fun Quiz.toDataView(): QuizDetailMainDataView {
    // A missing body or missing lists become empty, so the quiz still maps.
    val data = body?.data
    val questions = data?.questions.orEmpty()
    // All three quiz types share these final results; a null id becomes an empty string.
    val finalResults = data?.finalResult.orEmpty().map {
        FinalResult(
            id = it.id?.toString().orEmpty(),
            description = it.description.orEmpty(),
            image = it.image,
            percent = it.percent,
            combination = it.combination.orEmpty(),
        )
    }
    // Any type string other than the two personality ones, null included, is treated as trivia.
    val quizType = when (body?.type) {
        "personality" -> {
            // A personality quiz is built from its first question only; its cover falls back to
            // the quiz cover.
            val question = questions.firstOrNull()
            QuizType.Personality(
                title = question?.questionContent,
                coverUrl = question?.image ?: cover?.imageUrl,
                choices = question?.choices.orEmpty().map {
                    // Choices without an id get 0.
                    QuizType.Personality.PersonalityChoice(id = it.choiceId ?: 0, choice = it.content.orEmpty())
                },
                finalResults = finalResults,
            )
        }
        "frequency_of_personality" -> QuizType.FrequencyOfPersonality(
            questions = questions.map { question -> question.toQuestion { it.choiceId ?: 0 } },
            finalResults = finalResults,
        )
        else -> QuizType.Trivia(
            questions = questions.map { question -> question.toQuestion { it.answer == true } },
            finalResults = finalResults,
        )
    }
    // key falls back to the slug, and updatedAt to the release date, then to 0.
    return QuizDetailMainDataView(
        uuid = uuid,
        slug = slug,
        key = key ?: slug,
        url = url.orEmpty(),
        releaseDate = releaseDate ?: 0L,
        updatedAt = updatedAt ?: releaseDate ?: 0L,
        publisherName = publisher?.name.orEmpty(),
        publisherSlug = publisher?.slug.orEmpty(),
        publisherImageUrl = publisher?.image?.light.orEmpty(),
        publisherImageDarkUrl = publisher?.image?.dark.orEmpty(),
        coverUrl = cover?.imageUrl,
        categorySlug = category.categorySlug.orEmpty(),
        detailPart = DetailPartDataView(
            title = title,
            excerpt = excerpt.orEmpty(),
            description = description.orEmpty(),
            content = excerpt.orEmpty(),
            category = DetailPartDataView.Category(category.name.orEmpty(), category.categorySlug.orEmpty()),
            author = DetailPartDataView.Author(
                id = author?.username.orEmpty(),
                name = author?.name.orEmpty(),
                avatarUrl = author?.avatar,
            ),
            playCount = playCount,
            tags = tags.map { DetailPartDataView.Tag(it.name.orEmpty(), it.tagSlug.orEmpty()) },
            relatedQuizzes = relatedQuiz.map {
                // Like the quiz itself, a related quiz's key falls back to its slug.
                DetailPartDataView.RelatedQuiz(
                    uuid = it.uuid,
                    key = it.key ?: it.slug,
                    title = it.title,
                    cover = it.cover?.imageUrl,
                    category = DetailPartDataView.Category(it.category.name.orEmpty(), it.category.categorySlug.orEmpty()),
                    playCount = it.playCount,
                )
            },
            numberOfShares = 0,
        ),
        quizType = quizType,
        topAd = null,
        bottomAd = null,
        nextQuiz = next?.let {
            // slug holds the next quiz's key when it has one, and ButtonOtherQuizClicked opens the
            // quiz by it.
            QuizDetailMainDataView.NavigationQuiz(
                uuid = it.uuid,
                slug = it.key ?: it.slug,
                category = DetailPartDataView.Category(it.category.name.orEmpty(), it.category.categorySlug.orEmpty()),
            )
        },
        counter = counter,
    )
}

/**
 * Pairs each choice's text with a payload from second. For trivia it is a Boolean right-answer
 * flag, read back by triviaScore. For frequency of personality it is an Int choice id, read back
 * by personalityResult.
 */
private fun media.idn.domain.model.quiz.QuestionsItem.toQuestion(
    second: (media.idn.domain.model.quiz.ChoicesItem) -> Any
) = Question(
    title = questionTitle,
    content = questionContent.orEmpty(),
    image = image,
    choices = choices.orEmpty().map { it.content.orEmpty() to second(it) },
    resultTitle = resultTitle,
    resultContent = resultContent,
)
