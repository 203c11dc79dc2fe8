/*
 * Drives a series detail screen. On creation it loads a series by slug, keeps only the playable
 * episodes plus the first locked one as visibleEpisodes, picks a starting position and tells the
 * view to open it through an effect. The view then sends intents to handleIntent, which passes
 * each one to a private handler that updates state with setState and emits one-off effects.
 * lastWatchSeries caches the stored watch record: loadMovies fills it, markEpisodeAsWatched
 * replaces it, and openEpisodeBottomSheet and setSeriesLastWatched read it. currentEpisode is a
 * position in visibleEpisodes, while dataView.episodes and watchedEpisodeIndexes use positions in
 * the full episode list.
 */
package media.idn.norberia.presentation.detail.container

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.norbeRia.NorbeRiaEpisode
import media.idn.domain.model.norbeRia.NorbeRiaLastWatchSeries
import media.idn.domain.model.norbeRia.NorbeRiaPurchasedState
import media.idn.domain.repository.shortMovie.IShortMovieRepository
import media.idn.norberia.eventTracker.NorbeRiaDetailTracker
import media.idn.shortmovie.framework.mapper.NorbeRiaDetailMapper
import media.idn.shortmovie.framework.mapper.NorbeRiaDetailMapper.toLastWatchSeries
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView

@Deprecated("")
class NorbeRiaContainerDetailViewModel(
    slug: String,
    seriesId: String?,
    episode: String?,
    private val repository: IShortMovieRepository,
) : MviViewModel<NorbeRiaDetailContainerIntent, NorbeRiaDetailContainerViewState, NorbeRiaDetailContainerEffect>(
    initialState = NorbeRiaDetailContainerViewState(
        currentEpisode = 0,
        status = NorbeRiaDetailContainerViewState.Status.Idle,
    )
) {

    /**
     * Stays null until loadMovies reads a stored record, and also when no record exists for the
     * series.
     */
    private var lastWatchSeries: NorbeRiaLastWatchSeries? = null

    private val dispatcher = IDNCoroutineDispatcher

    /**
     * Loading starts when the view model is created, so the view does not need to send
     * LoadMovieEpisodes itself.
     */
    init {
        handleIntent(
            intent = NorbeRiaDetailContainerIntent.LoadMovieEpisodes(
                slug = slug,
                seriesId = seriesId,
                episode = episode,
            ),
        )
    }

    /**
     * currentState is read inside the coroutine, so the comparison uses the state at the time it
     * runs. Selecting the position already shown changes nothing, and status is not reset to Idle.
     */
    private fun changeEpisode(index: Int) {
        viewModelScope.launch(dispatcher.defaultDispatcher) {
            val currentIndex = currentState.currentEpisode
            if (index == currentIndex) return@launch
            setState {
                copy(
                    currentEpisode = index,
                    status = NorbeRiaDetailContainerViewState.Status.Idle,
                )
            }
        }
    }

    /**
     * Returns position only when it points at an unlocked episode. Both -1 and an out-of-range
     * value fall through getOrNull to 0. For example, position 3 in a two-item list gives 0.
     */
    private fun findUnlockedIndex(episodes: List<NorbeRiaEpisode>, position: Int): Int {
        val selectedEpisode = episodes.getOrNull(position) ?: return 0

        return if (selectedEpisode.hasLocked) {
            0
        } else {
            position
        }
    }

    // Purchased or free episodes, followed by the first locked one if any.
    private fun filterAccessibleEpisodes(episodes: List<NorbeRiaEpisode>): List<NorbeRiaEpisode> {
        // List order is kept. Example: [FREE, LOCKED, PURCHASED, LOCKED] gives [FREE, PURCHASED,
        // the LOCKED at index 1].
        val purchased = episodes.filter {
            it.purchasedState == NorbeRiaPurchasedState.PURCHASED ||
                it.purchasedState == NorbeRiaPurchasedState.FREE
        }

        val firstLocked = episodes.firstOrNull {
            it.purchasedState == NorbeRiaPurchasedState.LOCKED
        }

        return buildList {
            addAll(purchased)
            firstLocked?.let { add(it) }
        }
    }

    /**
     * collect handles every emission, and each Success with data runs the whole selection again
     * and emits a new OpenEpisode. Results that are not Success are ignored, and a Success with
     * null data skips that emission.
     */
    private fun loadMovies(
        slug: String,
        seriesId: String?,
        episode: String?,
    ) {
        launchJob(viewModelScope) {
            repository.getSeriesDetail(slug).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val series = result.data ?: return@collect
                        repository.setSeries(series)
                        series.episodes?.let { episodes ->
                            val episodeIndex = episode?.let { part ->
                                val index = episodes.indexOfFirst { it.part == part }
                                if (index >= 0) index else null
                            }
                            val accessibleEpisodes = filterAccessibleEpisodes(episodes)
                            // first() suspends until the last-watch flow emits once. If getData
                            // yields null, no watched marks are applied and the seriesId branch
                            // falls back to 0.
                            lastWatchSeries = repository.getSeriesLastWatch(series.id).first().getData()

                            val selectedIndex = when {
                                // episodeIndex is a position in the full episode list, so it is
                                // mapped to its position in accessibleEpisodes; findUnlockedIndex
                                // gives 0 when that episode is not accessible or is locked.
                                episodeIndex != null -> findUnlockedIndex(accessibleEpisodes, accessibleEpisodes.indexOf(episodes[episodeIndex]))
                                // Only the presence of seriesId matters here; its value is not
                                // read. The stored indexLastWatched is used as a position in
                                // accessibleEpisodes.
                                seriesId != null -> lastWatchSeries?.indexLastWatched ?: 0
                                else -> 0
                            }

                            // Built from the full episode list, so watchedIndexes below line up
                            // with dataView.episodes and not with visibleEpisodes.
                            var dataView= NorbeRiaDetailMapper.toDetailDataView(series)
                            lastWatchSeries?.let {
                                dataView = it.watchedEpisodeIndexes?.let { watchedIndexes ->
                                    val updatedEpisodes = dataView.episodes.mapIndexed { index, item ->
                                        if (watchedIndexes.contains(index)) {
                                            item.copy(isWatched = true)
                                        } else {
                                            item
                                        }
                                    }
                                    dataView.copy(episodes = updatedEpisodes)
                                } ?: dataView
                            }

                            // Covers a stored position past the end of the visible list. For
                            // example, indexLastWatched 7 with 5 accessible episodes gives 0.
                            val adjustedSelectedIndex = if (selectedIndex < accessibleEpisodes.size) selectedIndex else 0

                            // State is set before the effect, so the new visibleEpisodes and
                            // currentEpisode are already in state when OpenEpisode is sent.
                            setState {
                                copy(
                                    dataView = dataView,
                                    visibleEpisodes = accessibleEpisodes.map { NorbeRiaDetailMapper.toEpisode(it) },
                                    currentEpisode = adjustedSelectedIndex,
                                    status = NorbeRiaDetailContainerViewState.Status.Success,
                                )
                            }

                            sendEffect(
                                effect = NorbeRiaDetailContainerEffect.OpenEpisode(
                                    position = adjustedSelectedIndex
                                ),
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher because it reads and saves the stored record. The cache is
     * replaced before the episode is marked in the UI state.
     */
    private fun markEpisodeAsWatched(position: Int) {
        viewModelScope.launch(dispatcher.ioDispatcher) {
            currentState.dataView?.let { dataView ->
                this@NorbeRiaContainerDetailViewModel.lastWatchSeries =
                    updateLastWatchSeriesCache(dataView, position)
                // markEpisodeAsSelected reads currentState again, so it works on the dataView as
                // it is at that moment.
                val updatedEpisodes = markEpisodeAsSelected(position)
                val updatedDataView = currentState.dataView?.copy(
                    episodes = updatedEpisodes
                )
                setState {
                    copy(
                        dataView = updatedDataView,
                        status = NorbeRiaDetailContainerViewState.Status.Idle,
                    )
                }
            }
        }
    }

    /**
     * item is a position in dataView.episodes, the full list. If dataView or its episodes are
     * null, no effect is sent.
     */
    private fun openShareBottomSheet(item: Int) {
        val selectedEpisode = currentState.dataView?.episodes?.get(item) ?: return
        val dataView = currentState.dataView ?: return

        sendEffect(
            effect =
                NorbeRiaDetailContainerEffect.RenderShareBottomSheet(
                    title = dataView.title,
                    slug = dataView.slug,
                    episode = selectedEpisode.part
                )
        )
    }

    /**
     * Rebuilds the sheet from the series last passed to repository.setSeries by loadMovies or
     * reloadMovies. If none is stored, nothing happens.
     */
    private fun openEpisodeBottomSheet() {
        launchJob(viewModelScope) {
            repository.getSeries()?.let { series ->
                val updatedDataView = NorbeRiaDetailMapper.toDetailDataView(series)
                updatedDataView.let {
                    var dataView = updatedDataView
                    // currentEpisode is a position in visibleEpisodes; the sheet lists the full
                    // episode list, so the playing one is matched by slug.
                    val playingSlug = currentState.visibleEpisodes?.getOrNull(currentState.currentEpisode)?.slug

                    // Both branches set isPlaying on every item, so exactly the entries whose slug
                    // matches playingSlug are marked. Watched marks are added only when the cache
                    // has indexes. For example, indexes {0, 2} with the playing slug at item 2
                    // gives item 2 both watched and playing.
                    lastWatchSeries.let { lastWatchSeries ->
                        dataView = lastWatchSeries?.watchedEpisodeIndexes?.let { indexes ->
                            val updatedEpisodes = dataView.episodes.mapIndexed { index, item ->
                                if (indexes.contains(index)) {
                                    item.copy(
                                        isWatched = true,
                                        isPlaying = item.slug == playingSlug,
                                    )
                                } else {
                                    item.copy(
                                        isPlaying = item.slug == playingSlug,
                                    )
                                }
                            }
                            dataView.copy(episodes = updatedEpisodes)
                        } ?: dataView.copy(
                            episodes = dataView.episodes.map { item ->
                                item.copy(isPlaying = item.slug == playingSlug)
                            }
                        )
                    }
                    // The marked list is placed in state before OpenEpisodeBottomSheet is emitted,
                    // so the sheet can read it.
                    setState {
                        copy(
                            dataView = dataView,
                            status = NorbeRiaDetailContainerViewState.Status.Idle,
                        )
                    }
                    sendEffect(NorbeRiaDetailContainerEffect.OpenEpisodeBottomSheet)
                }
            }
        }
    }

    /**
     * Only emits the effect. Which episode comes next is decided by whoever handles
     * OpenNextEpisode.
     */
    private fun openNextEpisode() {
        viewModelScope.launch(dispatcher.defaultDispatcher) {
            sendEffect(
                effect = NorbeRiaDetailContainerEffect.OpenNextEpisode,
            )
        }
    }

    /**
     * Filters the series last stored with setSeries again instead of fetching it, so it reflects
     * whatever purchase states that copy holds. currentEpisode and dataView are left as they were.
     */
    private fun refreshVisibleEpisodes() {
        val series = repository.getSeries() ?: return
        val episodes = series.episodes ?: return
        val accessibleEpisodes = filterAccessibleEpisodes(episodes)

        setState {
            copy(
                visibleEpisodes = accessibleEpisodes.map(NorbeRiaDetailMapper::toEpisode),
                status = NorbeRiaDetailContainerViewState.Status.Success,
            )
        }
    }

    /**
     * Works like loadMovies, but the caller supplies index and it is used as given as the
     * visibleEpisodes position. dataView and lastWatchSeries are not touched.
     */
    private fun reloadMovies(
        slug: String,
        index: Int,
    ) {
        launchJob(viewModelScope) {
            repository.getSeriesDetail(slug).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val series = result.data ?: return@collect
                        repository.setSeries(series)
                        series.episodes?.let { episodes ->
                            val accessibleEpisodes = filterAccessibleEpisodes(episodes)

                            setState {
                                copy(
                                    visibleEpisodes = accessibleEpisodes.map(NorbeRiaDetailMapper::toEpisode),
                                    currentEpisode = index,
                                    status = NorbeRiaDetailContainerViewState.Status.Success,
                                )
                            }

                            sendEffect(
                                effect = NorbeRiaDetailContainerEffect.ReloadEpisode(
                                    position = index,
                                ),
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread. Nothing is tracked while dataView is null.
     */
    private fun trackWatchSeries() {
        val currentEpisodePosition = currentState.currentEpisode
        currentState.dataView?.let { dataView ->
            IDNFirebaseAnalytics.trackEvent(
                NorbeRiaDetailTracker.WatchSeries(
                    episodeIndex = currentEpisodePosition,
                    dataView = dataView,
                ),
            )
        }
    }

    /**
     * When a cached record exists, only indexLastWatched changes, so its watched indexes are kept.
     * Otherwise a new record is built from dataView at the current position.
     */
    private fun setSeriesLastWatched() {
        viewModelScope.launch(dispatcher.ioDispatcher) {
            currentState.dataView?.let { dataView ->
                val updatedLastWatchSeries =
                    lastWatchSeries?.copy(
                        indexLastWatched = currentState.currentEpisode,
                    ) ?: dataView.toLastWatchSeries(currentState.currentEpisode)

                repository.saveSeriesLastWatch(updatedLastWatchSeries)
            }
        }
    }

    /**
     * Reads the stored record rather than the in-memory cache. Adding to a set means marking the
     * same position twice stores it once. For example, {0, 1} plus 1 stays {0, 1}.
     */
    private suspend fun updateLastWatchSeriesCache(
        dataView: NorbeRiaDetailDataView,
        position: Int,
    ): NorbeRiaLastWatchSeries {
        val currentWatchedEpisodes = repository.getSeriesLastWatch(dataView.id).first().getData()
        val updatedWatchedEpisodes =
            currentWatchedEpisodes?.watchedEpisodeIndexes?.toMutableSet() ?: mutableSetOf()
        updatedWatchedEpisodes.add(position)

        // With no stored record, a new one is created whose last-watched index is currentEpisode
        // and whose watched set holds just this position.
        val updatedSeries = currentWatchedEpisodes?.copy(
            watchedEpisodeIndexes = updatedWatchedEpisodes
        ) ?: dataView.toLastWatchSeries(
            index = currentState.currentEpisode,
            watchedEpisodeIndexes = updatedWatchedEpisodes,
        )

        repository.saveSeriesLastWatch(updatedSeries)
        // The saved record is returned so markEpisodeAsWatched can cache exactly what was written.
        return updatedSeries
    }

    /**
     * Sets isWatched on the item at position and leaves the rest unchanged. Returns an empty list
     * when there is no dataView.
     */
    private fun markEpisodeAsSelected(position: Int): List<NorbeRiaDetailDataView.Episode> {
        val episodes = currentState.dataView?.episodes ?: return emptyList()
        return episodes.mapIndexed { index, episode ->
            if (index == position) {
                episode.copy(isWatched = true)
            } else {
                episode
            }
        }
    }

    /**
     * super.handleIntent runs before the intent is dispatched. CloseSeries and
     * SendWatchSeriesTracker are matched by equality, and the other intents by type.
     */
    override fun handleIntent(intent: NorbeRiaDetailContainerIntent) {
        super.handleIntent(intent)
        when (intent) {
            is NorbeRiaDetailContainerIntent.LoadMovieEpisodes -> {
                loadMovies(
                    slug = intent.slug,
                    seriesId = intent.seriesId,
                    episode = intent.episode
                )
            }

            is NorbeRiaDetailContainerIntent.ReloadMovieEpisodes -> {
                reloadMovies(slug = intent.slug, index = intent.index)
            }
            is NorbeRiaDetailContainerIntent.EpisodeFinished -> openNextEpisode()
            is NorbeRiaDetailContainerIntent.OpenShareBottomSheet -> {
                openShareBottomSheet(intent.index)
            }

            is NorbeRiaDetailContainerIntent.ChangeEpisode -> {
                changeEpisode(index = intent.index)
            }
            is NorbeRiaDetailContainerIntent.PurchaseSuccessful -> refreshVisibleEpisodes()
            NorbeRiaDetailContainerIntent.CloseSeries -> setSeriesLastWatched()
            is NorbeRiaDetailContainerIntent.MarkEpisodeAsWatched -> markEpisodeAsWatched(intent.position)

            NorbeRiaDetailContainerIntent.SendWatchSeriesTracker -> trackWatchSeries()
            is NorbeRiaDetailContainerIntent.OpenEpisodeBottomSheet -> openEpisodeBottomSheet()
        }
    }
}
