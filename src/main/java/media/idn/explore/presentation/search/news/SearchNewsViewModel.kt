/*
 * Drives the news tab: it loads the recommended articles, searches a keyword page by page and
 * merges the pages into one list. Each load runs in viewModelScope and sets Loading first.
 * currentKeyword marks the current load, so a reply whose keyword no longer matches is dropped.
 * generation grows each time a fresh list replaces the old one: recommendations, a first page, or
 * a keyword that is too short. Next pages keep the generation. Failures only set the status back
 * to Idle and send an Error effect.
 */
package media.idn.explore.presentation.search.news

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.repository.search.ISearchRepository

/**
 * The news tab of the search: recommended articles first, then the articles found for a keyword
 * (three letters at least), a page at a time.
 */
class SearchNewsViewModel(
    private val searchRepository: ISearchRepository
) : MviViewModel<SearchNewsIntent, SearchNewsViewState, SearchNewsEffect>(
    initialState = SearchNewsViewState()
) {

    /** The page the latest search asked for. */
    private var requestedPage = 1

    /**
     * A Search keyword is trimmed, so " cat " searches "cat" from page 1.
     */
    override fun handleIntent(intent: SearchNewsIntent) {
        super.handleIntent(intent)
        when (intent) {
            is SearchNewsIntent.LoadRecommendations -> loadRecommendations()
            is SearchNewsIntent.Search -> intent.keyword?.let { search(it.trim(), 1) }
            is SearchNewsIntent.NextPage -> {
                val state = currentState
                val keyword = state.currentKeyword
                val next = state.nextPage
                // A next page is refused for recommendations, without a keyword or a next page,
                // and while the state is marked Loading.
                if (!state.isRecommendation && keyword != null && next != null && state.status != SearchNewsViewState.Status.Loading) {
                    search(keyword, next)
                }
            }
        }
    }

    /** Repeats the search of the current keyword, or loads the recommendations without one. */
    fun retry() {
        val keyword = currentState.currentKeyword
        // Asks again for the page of the latest search; for example, a failed page 3 is requested
        // again. maxOf keeps the page at 1 or more.
        if (keyword.isNullOrBlank()) loadRecommendations() else search(keyword, maxOf(requestedPage, 1))
    }

    private fun loadRecommendations() {
        viewModelScope.launch {
            // Clearing currentKeyword makes the recommendations the current load, until a search
            // sets a keyword again.
            setState { copy(status = SearchNewsViewState.Status.Loading, currentKeyword = null) }
            val result = searchRepository.getRecommendationArticle()
            // A search started meanwhile wins over the recommendations.
            if (currentState.currentKeyword != null) return@launch
            when (result) {
                is Result.Success -> setState {
                    copy(
                        status = SearchNewsViewState.Status.Idle,
                        dataView = result.data.map { it.toDataView() },
                        isRecommendation = true,
                        nextPage = null,
                        generation = generation + 1
                    )
                }

                is Result.Error -> {
                    // On an error the old list stays, and only the status goes back to Idle.
                    setState { copy(status = SearchNewsViewState.Status.Idle) }
                    sendEffect(SearchNewsEffect.Error(result.type, result.message))
                }
            }
        }
    }

    private fun search(keyword: String, page: Int) {
        // Recorded before the coroutine starts, so retry asks for this page even when the request
        // fails.
        requestedPage = page
        viewModelScope.launch {
            setState { copy(currentKeyword = keyword, status = SearchNewsViewState.Status.Loading) }
            // For example, "ab" (2 < 3) never reaches the API. The list becomes empty with a new
            // generation, and Empty is sent.
            if (keyword.length < MIN_KEYWORD) {
                setState {
                    copy(
                        status = SearchNewsViewState.Status.Idle,
                        dataView = emptyList(),
                        isRecommendation = false,
                        nextPage = null,
                        generation = generation + 1
                    )
                }
                sendEffect(SearchNewsEffect.Empty)
                return@launch
            }
            val result = searchRepository.search(keyword, TYPE, page)
            // The answer to an older keyword is dropped.
            if (currentState.currentKeyword != keyword) return@launch
            when (result) {
                is Result.Success -> {
                    val found = result.data.articles.map { it.toDataView() }
                    // Page 1 replaces the list and later pages are appended. For example, 10
                    // articles plus a page 2 of 10 give 20.
                    val list = if (page <= 1) found else currentState.dataView.orEmpty() + found
                    setState {
                        copy(
                            status = SearchNewsViewState.Status.Idle,
                            dataView = list,
                            isRecommendation = false,
                            currentPage = page,
                            nextPage = result.data.nextPage,
                            generation = if (page <= 1) generation + 1 else generation
                        )
                    }
                    // Empty is sent only when the whole list is empty, which in practice means a
                    // first page that found nothing.
                    if (list.isEmpty()) sendEffect(SearchNewsEffect.Empty)
                }

                is Result.Error -> {
                    setState { copy(status = SearchNewsViewState.Status.Idle) }
                    sendEffect(SearchNewsEffect.Error(result.type, result.message))
                }
            }
        }
    }

    companion object {
        /** The type the search API knows articles by. */
        const val TYPE = "article"
        private const val MIN_KEYWORD = 3
    }
}

/**
 * Maps a domain Article. The id falls back to the slug when there is no uuid, missing publisher
 * parts become empty strings, and a missing release date becomes 0, which the adapter shows as no
 * date.
 */
internal fun Article.toDataView() = SearchNewsDataView(
    id = uuid ?: slug,
    slug = slug,
    key = key,
    title = title,
    imageUrl = cover?.url,
    url = url,
    category = SearchNewsDataView.Category(category.name, category.slug),
    author = author?.let { SearchNewsDataView.Author(it.uuid, it.name) },
    publisher = SearchNewsDataView.Publisher(publisher?.slug.orEmpty(), publisher?.name.orEmpty()),
    tags = tags?.map { it.name },
    publishedDate = releaseDate ?: 0L,
    updatedDate = updatedAt
)
