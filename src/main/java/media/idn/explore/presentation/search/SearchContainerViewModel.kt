package media.idn.explore.presentation.search

import media.idn.core.base.MviViewModel
import media.idn.domain.repository.search.ISearchRepository
import media.idn.explore.R
import media.idn.explore.eventTracker.SearchTracker

/**
 * The search box and its tabs (news, quiz, member); keeps the recent keywords through the search
 * repository.
 */
class SearchContainerViewModel(
    private val searchRepository: ISearchRepository
) : MviViewModel<SearchContainerIntent, SearchContainerViewState, SearchContainerEffect>(
    initialState = SearchContainerViewState(tabs = TABS)
) {

    /**
     * Whether a search from the box (its search key or icon) is tracked as a click_search of the
     * tab shown; without it the box's text is searched untracked.
     */
    @JvmField
    var fireEvent: Boolean = true

    override fun handleIntent(intent: SearchContainerIntent) {
        super.handleIntent(intent)
        when (intent) {
            is SearchContainerIntent.LoadKeywords -> setState { copy(keywords = searchRepository.getKeywords()) }

            is SearchContainerIntent.Search -> {
                val keyword = intent.keyword.trim()
                if (keyword.isEmpty()) return
                searchRepository.saveKeyword(keyword)
                setState { copy(keyword = keyword, keywords = searchRepository.getKeywords()) }
                sendEffect(SearchContainerEffect.SendKeyword(keyword))
            }

            is SearchContainerIntent.RemoveKeyword -> {
                searchRepository.removeKeyword(intent.keyword)
                setState { copy(keywords = searchRepository.getKeywords()) }
            }

            is SearchContainerIntent.SelectTab -> setState { copy(selectedTab = intent.index) }

            is SearchContainerIntent.ClearSearch -> {
                setState { copy(keyword = null, keywords = searchRepository.getKeywords()) }
            }
        }
    }

    /** The tracker's name of the tab shown. */
    fun selectedTrackerTab(): SearchTracker.Tab? {
        val state = currentState
        return when (state.tabs.getOrNull(state.selectedTab)?.type) {
            TYPE_NEWS -> SearchTracker.Tab.NEWS
            TYPE_QUIZ -> SearchTracker.Tab.QUIZ
            TYPE_MEMBER -> SearchTracker.Tab.STREAMER
            else -> null
        }
    }

    companion object {
        const val TYPE_NEWS = "article"
        const val TYPE_QUIZ = "quiz"
        const val TYPE_MEMBER = "streamer"

        val TABS = listOf(
            SubMenuDataView(R.string.search_tab_news, TYPE_NEWS),
            SubMenuDataView(R.string.search_tab_quiz, TYPE_QUIZ),
            SubMenuDataView(R.string.search_tab_member, TYPE_MEMBER)
        )
    }
}
