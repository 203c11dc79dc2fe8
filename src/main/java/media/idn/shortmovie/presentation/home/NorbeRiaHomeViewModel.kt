/*
 * Drives the short-movie home screen: it turns intents into state updates and one-off effects for
 * the view. Each list load first fetches the home sections, then collects one page of series and
 * writes both into the view state together with a status that tells a first load from pagination.
 * A section of type HORIZONTAL_CONTINUE_WATCHING has its items replaced by the user's last-watched
 * series, and the section is dropped when that list is empty. Card clicks send an analytics event
 * when the clicked item can be found, then always send a route effect.
 */
package media.idn.shortmovie.presentation.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.single
import media.idn.core.base.MviViewModel
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.norbeRia.NorbeRiaSection
import media.idn.domain.repository.shortMovie.IShortMovieRepository
import media.idn.shortmovie.eventTracker.NorbeRiaHomeTracker
import media.idn.shortmovie.framework.mapper.NorbeRiaHomeMapper
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeDataView
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionDataView
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionTitle

class NorbeRiaHomeViewModel(
    private val repository: IShortMovieRepository
) : MviViewModel<NorbeRiaHomeIntent, NorbeRiaHomeViewState, NorbeRiaHomeEffect>(
    NorbeRiaHomeViewState(status = NorbeRiaHomeStatus.Loading)) {

    /**
     * Makes sure the list-view analytics event is sent at most once for this ViewModel, even after
     * pull-to-refresh reloads page 1.
     */
    private var hasTrackedView: Boolean = false

    init {
        // Starts the first page as soon as the ViewModel is built, so the initial Loading status
        // is soon replaced by a result or an error effect.
        handleIntent(NorbeRiaHomeIntent.LoadNorbeRia(FIRST_PAGE))
    }

    /**
     * Takes the single emission of the repository flow, drops UNKNOWN sections and runs each
     * through sectionRenderer. A null result from getData yields an empty list, and a section
     * rendered to null is left out by mapNotNull.
     */
    private suspend fun getSections(): List<ShortMovieHomeSectionDataView> {
        return repository.getSections().single().getData()
            ?.filterNot { it.type == NorbeRiaSection.Type.UNKNOWN }
            ?.mapNotNull {
                ShortMovieHomeSectionDataView(
                    key = it.key,
                    title = it.title,
                    type = it.type,
                    items = it.items.map(NorbeRiaHomeMapper::toHomeDataView),
                    api = it.api
                ).sectionRenderer()
            } ?: emptyList()
    }

    /**
     * Builds at most 10 cards from the last-watched list, in repository order. Each tag string
     * becomes both the name and the slug, with the slug prefixed by "slug-", so a tag "drama"
     * becomes Tag("slug-drama", "drama").
     */
    private suspend fun getContinueWatchingItems(): List<ShortMovieHomeDataView> {
        return repository.getSeriesLastWatchList()
            .single()
            .getData()
            ?.map { series ->
                ShortMovieHomeDataView(
                    series.uuid,
                    series.slug,
                    series.title,
                    series.cover,
                    series.tags.map { tag -> ShortMovieHomeDataView.Tag("slug-$tag", tag) },
                    series.label,
                    series.publishAt,
                    series.updatedAt,
                    null,
                    series.part,
                    null
                )
            }
            ?.take(10)
            ?.toList()
            ?: emptyList()
    }

    /**
     * Returns null to remove a section from the home list. Only continue-watching sections are
     * changed; every other type is passed through as is.
     */
    private suspend fun ShortMovieHomeSectionDataView.sectionRenderer(): ShortMovieHomeSectionDataView? {
        return when (type) {
            NorbeRiaSection.Type.HORIZONTAL_CONTINUE_WATCHING -> {
                handleContinueWatchingItems(this)
            }

            else -> {
                this
            }
        }
    }

    private suspend fun handleContinueWatchingItems(section: ShortMovieHomeSectionDataView): ShortMovieHomeSectionDataView? {
        val mergedContinueWatching = getContinueWatchingItems()
        // An empty watch history hides the whole section rather than showing an empty row.
        return when (mergedContinueWatching.isEmpty()) {
            true -> null
            false -> section.copy(items = mergedContinueWatching)
        }
    }

    /**
     * Page 1 sets Loading and rebuilds the list, while any other page sets LoadingPagination and
     * appends to the list.
     */
    private fun onLoadShortMovies(page: Int) {
        setState {
            copy(
                status = when (page) {
                    FIRST_PAGE -> NorbeRiaHomeStatus.Loading
                    else -> NorbeRiaHomeStatus.LoadingPagination
                }
            )
        }
        launchJob(viewModelScope) {
            // Sections are refetched on every load, pagination included, and they are awaited
            // before the series request starts.
            val sections = getSections()
            repository.getSeriesList(page).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val mapResult = result.data.map(NorbeRiaHomeMapper::toHomeDataView)
                        // The first page starts over with the title header, later pages append to what is shown
                        val modifiedItems =
                            if (page == FIRST_PAGE) {
                                listOf(ShortMovieHomeSectionTitle)
                            } else {
                                (currentState.dataView ?: setOf())
                            }.plus(mapResult).toSet()
                        setState {
                            copy(
                                sections = sections,
                                dataView = modifiedItems.toList(),
                                status = when (page) {
                                    FIRST_PAGE -> NorbeRiaHomeStatus.SuccessLoad
                                    else -> NorbeRiaHomeStatus.SuccessLoadPagination
                                },
                                page = page
                            )
                        }
                        // Only a successful page 1 counts as a list view.
                        if (page == FIRST_PAGE && !hasTrackedView) {
                            hasTrackedView = true
                            IDNFirebaseAnalytics.trackEvent(NorbeRiaHomeTracker.ViewListSeries)
                        }
                    }
                    is Result.Error -> sendEffect(NorbeRiaHomeEffect.Error(result.type, result.message))
                }
            }
        }
    }

    override fun handleIntent(intent: NorbeRiaHomeIntent) {
        // The base handling runs before this class dispatches the intent.
        super.handleIntent(intent)
        when (intent) {
            is NorbeRiaHomeIntent.LoadNorbeRia -> onLoadShortMovies(page = intent.page)
            is NorbeRiaHomeIntent.ReloadSections -> {
                // Refreshes only the sections and leaves dataView, page and the list status
                // untouched.
                launchJob(viewModelScope) {
                    val sections = getSections()
                    setState { copy(status = NorbeRiaHomeStatus.LoadSection, sections = sections) }
                }
            }
            is NorbeRiaHomeIntent.PullToRefresh -> onLoadShortMovies(page = FIRST_PAGE)
            is NorbeRiaHomeIntent.SectionsCardClicked -> {
                // Both positions are bounds-checked, so an out-of-date position skips tracking,
                // but navigation below still happens.
                currentState.sections?.getOrNull(intent.sectionPosition)?.let { section ->
                    section.items.getOrNull(intent.position)?.let { series ->
                        IDNFirebaseAnalytics.trackEvent(
                            NorbeRiaHomeTracker.ClickSeries(
                                dataView = series,
                                position = intent.position,
                                sectionDataView = section,
                                sectionPosition = intent.sectionPosition,
                            )
                        )
                    }
                }
                sendEffect(NorbeRiaHomeEffect.RouteToDetail(id = intent.id, slug = intent.slug))
            }
            is NorbeRiaHomeIntent.LivePlusSeeMoreClicked -> sendEffect(NorbeRiaHomeEffect.OpenLink(intent.destinationUrl))
            is NorbeRiaHomeIntent.SeriesCardClicked -> {
                // The position indexes dataView directly. After a first-page load, index 0 there
                // holds the title header.
                currentState.dataView?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        NorbeRiaHomeTracker.ClickSeries(
                            dataView = it[intent.position] as ShortMovieHomeDataView,
                            position = intent.position,
                            sectionDataView = null,
                            sectionPosition = null
                        )
                    )
                }
                sendEffect(NorbeRiaHomeEffect.RouteToDetail(id = intent.id, slug = intent.slug))
            }
        }
    }

    companion object {
        /**
         * Page number that selects Loading over LoadingPagination and starts the list over instead
         * of appending to it.
         */
        private const val FIRST_PAGE = 1
    }
}
