/*
 * Loads the quiz home list. init and each Refresh run load, which sets Loading, collects the
 * latest quizzes for SITE and maps each one to a card. On success, the cards with ad slots mixed
 * in by withAds become the items. On failure, the status carries the message, or the system
 * message when there is none, and the earlier items stay.
 */
package media.idn.quiz.presentation.home

import media.idn.core.base.IDataView
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.model.home.HomeQuiz
import media.idn.domain.repository.quiz.IQuizRepository
import media.idn.quiz.framework.QuizRemoteConfig
import media.idn.quiz.framework.interactor.QuizHomeInteractors
import media.idn.quiz.presentation.home.view.QuizHomeAdsDataView
import media.idn.quiz.presentation.home.view.QuizHomeDataView

/**
 * The quiz home: the newest quizzes of the site, with the two in-feed ad slots after the second
 * and the fifth quiz when the home ads are switched on.
 */
class QuizHomeViewModel(
    private val repository: IQuizRepository,
    private val interactors: QuizHomeInteractors,
    private val homeAds: QuizRemoteConfig.HomeAds,
) : MviViewModel<QuizHomeIntent, QuizHomeViewState, QuizHomeEffect>(QuizHomeViewState()) {

    companion object {
        /** The site whose quizzes the app shows. */
        const val SITE = 1
    }

    init {
        load()
    }

    override fun handleIntent(intent: QuizHomeIntent) {
        when (intent) {
            QuizHomeIntent.Refresh -> load()
        }
    }

    private fun load() {
        setState { copy(status = QuizHomeViewState.Status.Loading) }
        launchJob {
            repository.latest(SITE).collect { result ->
                when (result) {
                    is Result.Success -> setState {
                        copy(status = QuizHomeViewState.Status.Success, items = withAds(result.data.map { it.toDataView() }))
                    }
                    is Result.Error -> setState {
                        copy(status = QuizHomeViewState.Status.Error(result.message ?: result.systemMessage))
                    }
                }
            }
        }
    }

    /**
     * Inserts the later slot first, so the earlier insert can't shift where it goes. With 6
     * quizzes, infeed2 goes in at 5, after the fifth quiz; infeed1 then goes in at 2, moving
     * infeed2 to 6. With exactly 5 quizzes, infeed2 lands at the end. With 3 or 4 quizzes, only
     * infeed1 is added, and with 2 or fewer, no ad is.
     */
    private fun withAds(quizzes: List<QuizHomeDataView>): List<IDataView> {
        if (!homeAds.isEnabled) return quizzes
        val items = ArrayList<IDataView>(quizzes)
        if (quizzes.size >= 5) items.add(5, QuizHomeAdsDataView.infeed2Ad)
        if (quizzes.size > 2) items.add(2, QuizHomeAdsDataView.infeed1Ad)
        return items
    }

    private fun HomeQuiz.toDataView() = QuizHomeDataView(
        cover = cover,
        title = title,
        key = key,
        uuid = uuid,
        slug = slug,
        releaseDate = releaseDate,
        updatedAt = updatedAt,
        category = QuizHomeDataView.Category(category.name, category.slug),
        publisher = QuizHomeDataView.Publisher(publisher?.name.orEmpty(), publisher?.slug.orEmpty()),
        author = QuizHomeDataView.Author(author.uuid, author.name),
        tags = tags.map { QuizHomeDataView.Tag(it.name, it.slug) },
        playCount = playCount,
    )
}
