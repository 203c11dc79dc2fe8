/*
 * Loads the quiz tab's recommendations or searches a keyword page by page, and publishes each step
 * as SearchQuizViewState. Each load first writes currentKeyword, then checks it again when the
 * repository answers, so a response to an outdated request is dropped. The first page of a search,
 * short keywords and recommendations replace the list and raise its generation; later pages append
 * to it and keep the generation. requestedPage records the page last asked for, so retry can
 * repeat it.
 */
package media.idn.explore.presentation.search.quiz

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.repository.search.ISearchRepository

/**
 * The quiz tab of the search: recommended quizzes first, then the quizzes found for a keyword
 * (three letters at least), a page at a time.
 */
class SearchQuizViewModel(
    private val searchRepository: ISearchRepository
) : MviViewModel<SearchQuizIntent, SearchQuizViewState, SearchQuizEffect>(
    initialState = SearchQuizViewState()
) {

    /** The page the latest search asked for. */
    private var requestedPage = 1

    /**
     * A null keyword is ignored, and any other keyword is trimmed first, so " cat " searches
     * "cat".
     */
    override fun handleIntent(intent: SearchQuizIntent) {
        super.handleIntent(intent)
        when (intent) {
            is SearchQuizIntent.LoadRecommendations -> loadRecommendations()
            is SearchQuizIntent.Search -> intent.keyword?.let { search(it.trim(), 1) }
            is SearchQuizIntent.NextPage -> {
                val state = currentState
                val keyword = state.currentKeyword
                val next = state.nextPage
                // A next page is requested only for a search with a keyword and a known next page,
                // and with nothing in flight. For example, keyword "cat", nextPage 3 and Idle lead
                // to search("cat", 3).
                if (!state.isRecommendation && keyword != null && next != null && state.status != SearchQuizViewState.Status.Loading) {
                    search(keyword, next)
                }
            }
        }
    }

    /** Repeats the search of the current keyword, or loads the recommendations without one. */
    fun retry() {
        val keyword = currentState.currentKeyword
        // A keyword is stored when a search starts, so a failed page 2 is asked for again as page
        // 2. A blank keyword reloads the recommendations instead.
        if (keyword.isNullOrBlank()) loadRecommendations() else search(keyword, maxOf(requestedPage, 1))
    }

    private fun loadRecommendations() {
        viewModelScope.launch {
            // Clearing the keyword lets the check after the request detect a search started in the
            // meantime.
            setState { copy(status = SearchQuizViewState.Status.Loading, currentKeyword = null) }
            val result = searchRepository.getRecommendationQuiz()
            // A search started meanwhile wins over the recommendations.
            if (currentState.currentKeyword != null) return@launch
            when (result) {
                is Result.Success -> setState {
                    // Recommendations replace the list and never page, so nextPage is cleared.
                    copy(
                        status = SearchQuizViewState.Status.Idle,
                        dataView = result.data.map { it.toDataView() },
                        isRecommendation = true,
                        nextPage = null,
                        generation = generation + 1
                    )
                }

                is Result.Error -> {
                    // On failure the list shown is kept and only the loading state ends.
                    setState { copy(status = SearchQuizViewState.Status.Idle) }
                    sendEffect(SearchQuizEffect.Error(result.type, result.message))
                }
            }
        }
    }

    private fun search(keyword: String, page: Int) {
        // Set before launching, so a retry right after this call repeats this page.
        requestedPage = page
        viewModelScope.launch {
            // The keyword is stored before the request, so responses can be compared against the
            // latest one.
            setState { copy(currentKeyword = keyword, status = SearchQuizViewState.Status.Loading) }
            // A keyword shorter than three characters (counted after trimming), such as "ab", ends
            // in an empty list and the Empty effect without any request.
            if (keyword.length < MIN_KEYWORD) {
                setState {
                    copy(
                        status = SearchQuizViewState.Status.Idle,
                        dataView = emptyList(),
                        isRecommendation = false,
                        nextPage = null,
                        generation = generation + 1
                    )
                }
                sendEffect(SearchQuizEffect.Empty)
                return@launch
            }
            val result = searchRepository.search(keyword, TYPE, page)
            // The answer to an older keyword is dropped.
            if (currentState.currentKeyword != keyword) return@launch
            when (result) {
                is Result.Success -> {
                    val found = result.data.quizzes.map { it.toDataView() }
                    // Page 1 replaces the list and later pages append to it. For example, 10
                    // quizzes on page 1 and 10 on page 2 give 20 rows.
                    val list = if (page <= 1) found else currentState.dataView.orEmpty() + found
                    setState {
                        copy(
                            status = SearchQuizViewState.Status.Idle,
                            dataView = list,
                            isRecommendation = false,
                            currentPage = page,
                            nextPage = result.data.nextPage,
                            generation = if (page <= 1) generation + 1 else generation
                        )
                    }
                    // Empty is sent only when the whole list is empty, not when a later page adds
                    // nothing.
                    if (list.isEmpty()) sendEffect(SearchQuizEffect.Empty)
                }

                is Result.Error -> {
                    // A failed page keeps the rows already shown, and NextPage can ask for it
                    // again.
                    setState { copy(status = SearchQuizViewState.Status.Idle) }
                    sendEffect(SearchQuizEffect.Error(result.type, result.message))
                }
            }
        }
    }

    companion object {
        /** The type the search API knows quizzes by. */
        const val TYPE = "quiz"
        /**
         * Compared with the length of the trimmed keyword.
         */
        private const val MIN_KEYWORD = 3
    }
}

/**
 * The id is the key, or the slug when the key is null. The image comes from cover.imageUrl, then
 * cover.full, and is null without a cover. A null category name becomes "".
 */
internal fun Quiz.toDataView() = SearchQuizDataView(
    id = key ?: slug,
    title = title,
    imageUrl = cover?.imageUrl ?: cover?.full,
    category = category.name.orEmpty(),
    playCount = playCount
)
