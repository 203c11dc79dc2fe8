/*
 * Runs the series player screen: it loads a series, picks the starting episode, and keeps a
 * last-watch record so playback can resume later. It also handles episode changes, purchases, the
 * gold balance, signed playback cookies, a rewarded-ad quest and stream settings. Results go into
 * the view state through setState, and one-off UI actions go out through sendEffect. The
 * lastWatchSeries field mirrors the stored last-watch record, and every save helper updates both
 * the field and the repository. A purchase, subscription or login calls reloadMovies, which runs
 * loadMovies again with the current part so the viewer stays on the same episode.
 */
package media.idn.norberia.presentation.detail.player

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.core.framework.tracker.idnAnalytics.logIDNAnalyticsEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.IDNCoroutineDispatcher
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.getData
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.norbeRia.NorbeRiaLastWatchSeries
import media.idn.domain.model.norbeRia.NorbeRiaPurchasedState
import media.idn.domain.model.norbeRia.NorbeRiaSeries
import media.idn.norberia.eventTracker.NorbeRiaDetailTracker
import media.idn.shortmovie.framework.interactor.NorbeRiaDetailInteractors
import media.idn.shortmovie.framework.mapper.NorbeRiaDetailMapper
import media.idn.norberia.framework.repositories.NorbeRiaDetailRepositories
import media.idn.norberia.presentation.detail.info.NorbeRiaInfoAdapter
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.NorbeRiaPurchaseStatus
import media.idn.norberia.presentation.detail.NorbeRiaPurchaseType
import media.idn.norberia.presentation.widget.setting.NorbeRiaAudioDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaSubtitleDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaVideoQualityDataView

/**
 * Starts on episode index 0 with Idle status; loadMovies fills in the series and the episode lists
 * later.
 */
class NorbeRiaPlayerViewModel(
    slug: String,
    seriesId: String? = null,
    episode: String? = null,
    interactor: NorbeRiaDetailInteractors,
    repositories: NorbeRiaDetailRepositories,
) : MviViewModel<NorbeRiaPlayerIntent, NorbeRiaPlayerViewState, NorbeRiaPlayerEffect>(
    initialState = NorbeRiaPlayerViewState(
        currentEpisode = DEFAULT_EPISODE_INDEX,
        status = NorbeRiaPlayerViewState.Status.Idle,
    ),
) {

    /**
     * Within this class it is used only to reach the account repository for the login check.
     */
    private val interactors = interactor
    private val repositories = repositories
    private val dispatcher = IDNCoroutineDispatcher
    /**
     * In-memory copy of the stored last-watch record for the loaded series. handleSuccessResult
     * sets it, the save helpers replace it, removeSeriesLastWatch clears it, and
     * updateCacheLastWatchSeries merges watched indexes into it.
     */
    private var lastWatchSeries: NorbeRiaLastWatchSeries? = null
    /**
     * Holds the pending delayed cookie refresh; it is cancelled before a new one is scheduled and
     * again in onCleared.
     */
    private var cookieRefreshJob: Job? = null

    /**
     * Reads the account from the repository on every access instead of caching it, so checks made
     * after OnLoggedIn see the new account; the user counts as logged in when the account result
     * yields non-null data.
     */
    private val isLoggedIn: Boolean
        get() = interactors.getAccount.repository.getAccount().getData() != null

    /**
     * Loading starts while the view model is being built. Passing seriesId as historyId lets
     * handleSuccessResult resume from the stored last-watch entry when no part was requested or
     * the part is not found.
     */
    init {
        handleIntent(
            NorbeRiaPlayerIntent.LoadMovieEpisodes(
                historyId = seriesId,
                slug = slug,
                episode = episode,
            )
        )
    }

    /**
     * Maps each intent to a state change with an effect, an analytics event, or a coroutine; most
     * intents that read dataView return early while no series has loaded.
     */
    override fun handleIntent(intent: NorbeRiaPlayerIntent) {
        when (intent) {
            is NorbeRiaPlayerIntent.LoadMovieEpisodes -> {
                launchJob(viewModelScope) {
                    loadMovies(intent)
                }
            }

            is NorbeRiaPlayerIntent.EpisodeFinished -> {
                // These two launches are independent: the next episode opens on the default
                // dispatcher while the stored last-watch entry is deleted on IO, and neither waits
                // for the other.
                viewModelScope.launch(dispatcher.defaultDispatcher) {
                    openNextEpisode()
                }
                // This scope is created fresh and is not viewModelScope, so cancelling the view
                // model does not cancel the delete.
                CoroutineScope(dispatcher.ioDispatcher).launch {
                    removeSeriesLastWatch()
                }
            }

            is NorbeRiaPlayerIntent.ChangeEpisode -> {
                val newIndex = intent.index
                // Choosing the episode already playing does nothing, so playback is not restarted.
                if (newIndex == currentState.currentEpisode) return

                // The index refers to visibleEpisodes, the filtered list, and an index outside
                // that list is ignored.
                val targetEpisode = currentState.visibleEpisodes?.getOrNull(newIndex) ?: return

                // Saves the episode being left before the switch. With both values at 0 the check
                // 0 < 0 fails, so the stored playback position is 0.
                CoroutineScope(dispatcher.ioDispatcher).launch {
                    handleSeriesLastWatched(
                        playbackPositionMs = 0,
                        totalDurationMs = 0,
                    )

                }
                // Determine packages to show
                val packages = when {
                    targetEpisode.isUnlocked -> {
                        // Unlocked: keep the current packages
                        currentState.subscriptionPackages
                    }
                    else -> {
                        // Locked: select the first package unless pricing is set

                        val series = currentState.dataView
                        // The previous index comes from the state before the setState below
                        // changes currentEpisode.
                        val previousIndex = currentState.currentEpisode
                        val currentPackages = currentState.subscriptionPackages

                        // With no series or no packages, the packages are kept as they are, null
                        // or empty included.
                        if (series == null || currentPackages.isNullOrEmpty()) {
                            currentPackages
                        } else {
                            val hasSeriesPricing = series.pricing != null
                            val hasPreviousEpisodePricing =
                                series.episodes.getOrNull(previousIndex)?.pricing != null

                            // If neither has pricing, packages [A selected=false, B selected=true]
                            // become [A selected=true, B selected=false].
                            if (hasSeriesPricing || hasPreviousEpisodePricing) {
                                currentPackages // preserve existing selection
                            } else {
                                // Select the first package
                                currentPackages.mapIndexed { packageIndex, pkg ->
                                    pkg.copy(isSelected = packageIndex == 0)
                                }
                            }
                        }
                    }
                }
                setState {
                    copy(
                        currentEpisode = newIndex,
                        subscriptionPackages = packages
                    )
                }

                // Play the movie
                sendEffect(NorbeRiaPlayerEffect.PlayMovie)
            }

            is NorbeRiaPlayerIntent.OpenShareBottomSheet -> {
                val dataView = currentState.dataView ?: return
                // intent.index must be a valid index into the full episodes list; the elvis return
                // only covers a null element.
                val selectedEpisode = dataView.episodes[intent.index] ?: return
                sendEffect(
                    NorbeRiaPlayerEffect.RenderShareBottomSheet(
                        movieTitle = dataView.title,
                        movieSlug = dataView.slug,
                        selectedEpisode = selectedEpisode.part,
                    )
                )
            }

            is NorbeRiaPlayerIntent.OpenInfoBottomSheet -> {
                launchJob(viewModelScope) {
                    openInfoBottomSheet(intent.tabSelected)
                }
            }

            is NorbeRiaPlayerIntent.CastScreenDetected -> {
                // Casting pauses local playback, and PlayMovie resumes it when casting ends.
                sendEffect(NorbeRiaPlayerEffect.PauseMovie)
            }

            is NorbeRiaPlayerIntent.CastScreenEnded -> {
                sendEffect(NorbeRiaPlayerEffect.PlayMovie)
            }

            is NorbeRiaPlayerIntent.OpenInAppPurchase -> {
                val dataView = currentState.dataView ?: return
                val currentEpisode = currentState.currentEpisode
                // Only an analytics event; the purchase screen itself is opened elsewhere.
                IDNFirebaseAnalytics.trackEvent(
                    NorbeRiaDetailTracker.ViewInAppPurchase(
                        dataView = dataView,
                        episodeIndex = currentEpisode,
                        inAppPurchaseDataView = intent.inAppPurchaseDataView
                    )
                )
            }

            is NorbeRiaPlayerIntent.CloseInAppPurchase -> {
                val dataView = currentState.dataView ?: return
                val currentEpisode = currentState.currentEpisode
                IDNFirebaseAnalytics.trackEvent(
                    NorbeRiaDetailTracker.CloseInAppPurchase(
                        dataView = dataView,
                        episodeIndex = currentEpisode,
                        inAppPurchaseDataView = intent.inAppPurchaseDataView
                    )
                )
            }

            is NorbeRiaPlayerIntent.OnSubscribed -> {
                // The event is sent only when a series is loaded, but the reload below runs either
                // way; it then returns early inside reloadMovies if dataView is null.
                val dataView = currentState.dataView
                if (dataView != null) {
                    val currentEpisode = currentState.currentEpisode
                    IDNFirebaseAnalytics.trackEvent(
                        NorbeRiaDetailTracker.SubscriptionSuccess(
                            dataView = dataView,
                            episodeIndex = currentEpisode,
                            subscriptionPackageDataView = intent.packageDataView
                        )
                    )
                }
                // Reloading refreshes the unlock and subscription state after the purchase.
                launchJob(viewModelScope) {
                    reloadMovies()
                }
            }

            is NorbeRiaPlayerIntent.CloseSeries -> {
                // Stores the position the viewer closed at; see handleSeriesLastWatched for how a
                // finished episode stores 0.
                CoroutineScope(dispatcher.ioDispatcher).launch {
                    handleSeriesLastWatched(
                        playbackPositionMs = intent.playbackPositionMs,
                        totalDurationMs = intent.totalDurationMs
                    )
                }
            }

            is NorbeRiaPlayerIntent.TopUpGoldSuccess -> {
                // Adds the bought package to the local balance without fetching it from the server
                // again.
                viewModelScope.launch(dispatcher.defaultDispatcher) {
                    updateGoldBalance(intent.goldPackage)
                }
            }

            is NorbeRiaPlayerIntent.SendWatchSeriesTracker -> {
                val currentEpisode = currentState.currentEpisode
                val dataView = currentState.dataView ?: return
                IDNFirebaseAnalytics.trackEvent(
                    NorbeRiaDetailTracker.WatchSeries(
                        episodeIndex = currentEpisode,
                        dataView = dataView,
                    ),
                )
            }

            is NorbeRiaPlayerIntent.RewardAdCompleted -> {
                val dataView = currentState.dataView ?: return
                val currentEpisode = currentState.currentEpisode
                // This event goes through logIDNAnalyticsEvent, while the other events in this
                // class use IDNFirebaseAnalytics.trackEvent.
                logIDNAnalyticsEvent(
                    NorbeRiaDetailTracker.WatchAds(
                        dataView = dataView,
                        episodeIndex = currentEpisode,
                        adUnitId = intent.adUnitId,
                    )
                )
            }

            is NorbeRiaPlayerIntent.ClickSubscription -> {
                val dataView = currentState.dataView ?: return
                val currentEpisode = currentState.currentEpisode
                IDNFirebaseAnalytics.trackEvent(
                    NorbeRiaDetailTracker.ClickSubscribe(
                        dataView = dataView,
                        isLoggedIn = isLoggedIn,
                        episodeIndex = currentEpisode,
                        subscriptionPackageDataView = intent.packageDataView,
                    )
                )
            }

            is NorbeRiaPlayerIntent.TopUpGoldClicked -> {
                // The bottom sheet opens whether or not a series is loaded; only the tracking
                // below needs dataView.
                if (isLoggedIn) {
                    sendEffect(NorbeRiaPlayerEffect.OpenTopUpBottomSheet)
                } else {
                    sendEffect(NorbeRiaPlayerEffect.OpenLoginBottomSheet)
                }
                val dataView = currentState.dataView ?: return
                IDNFirebaseAnalytics.trackEvent(
                    NorbeRiaDetailTracker.ClickTopUp(
                        intent.episodeIndex,
                        isLoggedIn,
                        dataView
                    )
                )
            }

            is NorbeRiaPlayerIntent.OpenTermsAndCondition -> {
                sendEffect(NorbeRiaPlayerEffect.ShowTermsAndCondition)
            }

            is NorbeRiaPlayerIntent.OnLoggedIn -> {
                launchJob(viewModelScope) {
                    reloadMovies()
                }
            }

            is NorbeRiaPlayerIntent.SaveAgeConfirmation -> {
                // Stores the confirmation for this slug, so handleSuccessResult stops asking for
                // it on later loads.
                launchJob(viewModelScope) {
                    saveAgeConfirmation(intent.slug)
                }
            }

            is NorbeRiaPlayerIntent.AdjustStreamSettings -> {
                // Sends the saved quality, audio and subtitle to the player again, for example
                // after the stream is recreated.
                viewModelScope.launch(dispatcher.defaultDispatcher) {
                    adjustStreamSettings()
                }
            }

            is NorbeRiaPlayerIntent.ShowSettingBottomSheet -> {
                // Without track info no sheet is shown.
                intent.settingTrackInfo?.let { info ->
                    val qualities = info.qualities
                        .map { NorbeRiaVideoQualityDataView(it.resolution, it.resolution.toString()) }
                        .sortedByDescending { it.resolution }
                        .toMutableList().apply {
                            // Qualities are sorted highest resolution first, and the DEFAULT entry
                            // is put at the top: resolutions 480 and 1080 become [DEFAULT, 1080,
                            // 480].
                            add(0, NorbeRiaVideoQualityDataView.DEFAULT)
                        }
                    // DEFAULT comes first for audio, ahead of the track languages in their given
                    // order.
                    val audios = listOf(NorbeRiaAudioDataView.DEFAULT) + info.audioLanguages.map {
                        NorbeRiaAudioDataView(
                            language = it.language, label = it.languageName
                        )
                    }
                    // Subtitles keep track order, and DEFAULT is appended last, unlike the other
                    // two lists.
                    val subtitles = info.subtitleLanguages
                        .map { subtitle ->
                            NorbeRiaSubtitleDataView(
                                language = subtitle.language,
                                label = subtitle.languageName
                            ).also { dataView ->
                                if (subtitle.isDefault && !currentState.isSubtitleChanged) {
                                    // A track flagged as default becomes the current subtitle only
                                    // while isSubtitleChanged is false; the flag is then set so a
                                    // later opening does not override the choice.
                                    setState {
                                        copy(
                                            currentSetting = currentSetting.copy(subtitle = dataView),
                                            isSubtitleChanged = true,
                                        )
                                    }
                                }
                            }
                        }
                        .toMutableList().apply {
                            add(NorbeRiaSubtitleDataView.DEFAULT)
                        }
                    // Read after the subtitle list is built, following any default-subtitle update
                    // made above.
                    val setting = currentState.currentSetting

                    sendEffect(
                        NorbeRiaPlayerEffect.ShowSettingBottomSheet(
                            setting = setting,
                            qualities = qualities,
                            audios = audios,
                            subtitles = subtitles
                        )
                    )
                }
            }

            is NorbeRiaPlayerIntent.ResolutionSelected -> {

                // Saves the choice so adjustStreamSettings can apply it again, then applies it at
                // once.
                setState {
                    copy(currentSetting = currentSetting.copy(quality = intent.quality))
                }
                sendEffect(
                    NorbeRiaPlayerEffect.UpdateStreamResolution(
                        resolution = intent.quality.resolution
                    )
                )

            }

            is NorbeRiaPlayerIntent.AudioLanguageSelected -> {
                // Audio and subtitle follow the same steps as resolution: save to currentSetting,
                // then tell the player.
                val setting = currentState.currentSetting.copy(audio = intent.audio)
                setState { copy(currentSetting = setting) }
                sendEffect(
                    NorbeRiaPlayerEffect.UpdateStreamAudio(
                        audioLanguage = intent.audio.language
                    )
                )
            }

            is NorbeRiaPlayerIntent.SubtitleLanguageSelected -> {
                val setting = currentState.currentSetting.copy(subtitle = intent.subtitle)
                setState { copy(currentSetting = setting) }
                sendEffect(
                    NorbeRiaPlayerEffect.UpdateStreamSubtitle(
                        subtitleLanguage = intent.subtitle.language
                    )
                )
            }

            is NorbeRiaPlayerIntent.MarkEpisodeAsWatched -> {
                val episodeIndex = intent.index
                // The index is saved into the watched set of the last-watch record; the episode
                // list in dataView is not updated until the next load.
                viewModelScope.launch(dispatcher.ioDispatcher) {
                    onMarkEpisodeAsWatched(episodeIndex)
                }
            }

            is NorbeRiaPlayerIntent.LoadCookie -> {
                launchJob(viewModelScope) {
                    loadCookie()
                }
            }

            is NorbeRiaPlayerIntent.RefreshCookie -> {
                // Starts its own coroutine, and unlike LoadCookie it does not schedule a further
                // refresh.
                refreshCookie()
            }

            is NorbeRiaPlayerIntent.RewardAdClaimButtonClicked -> {
                launchJob(viewModelScope) {
                    onRewardAdClaim()
                }
            }

            is NorbeRiaPlayerIntent.BuyContent -> {
                // Other purchase types are ignored.
                when (intent.purchaseType) {
                    NorbeRiaPurchaseType.SERIES -> {
                        launchJob(viewModelScope) {
                            buySeries(
                                currentEpisode = intent.currentEpisode,
                                price = intent.price,
                            )
                        }
                    }

                    NorbeRiaPurchaseType.EPISODE -> {
                        launchJob(viewModelScope) {
                            buyEpisode(
                                currentEpisode = intent.currentEpisode,
                                price = intent.price,
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }


    /**
     * Releases the delayed cookie refresh and the quest-progress subscription tied to the
     * rewarded-ad mission slug.
     */
    override fun onCleared() {
        super.onCleared()
        cookieRefreshJob?.cancel()
        val slug = currentState.questRewardAd?.mission?.slug
        if (slug != null) {
            repositories.questProgress.unsubscribe(slug)
        }
    }

    /**
     * Sets Loading and collects the detail flow; each emission is handled on its own, so the state
     * follows the latest result.
     */
    private suspend fun loadMovies(intent: NorbeRiaPlayerIntent.LoadMovieEpisodes) {
        setState { copy(status = NorbeRiaPlayerViewState.Status.Loading) }
        repositories.movie.getSeriesDetail(intent.slug).collect { result ->
            when (result) {
                is Result.Error -> {
                    // Every error type leads to HandleUnauthorized as well as the Error status.
                    setState { copy(status = NorbeRiaPlayerViewState.Status.Error(result.type)) }
                    sendEffect(NorbeRiaPlayerEffect.HandleUnauthorized)
                }

                is Result.Success -> {
                    // A success with null data is skipped, so the status stays Loading.
                    result.data?.let { handleSuccessResult(Result.Success(it), intent) }
                }
            }
        }
    }


    /**
     * Turns a loaded series into state. It caches the series, maps it, filters the watchable
     * episodes, chooses the start index, reads the last-watch record, marks watched episodes and
     * publishes the state. Then it tells the player which episode to open and where to seek, and
     * for logged-in users loads the gold balance and maybe the reward quest.
     */
    private suspend fun handleSuccessResult(
        success: Result.Success<NorbeRiaSeries>,
        intent: NorbeRiaPlayerIntent.LoadMovieEpisodes,
    ) {

        // Cache Movie Series
        repositories.movie.setSeries(success.data)

        // Parse data view
        var seriesDataView = NorbeRiaDetailMapper.toDetailDataView(success.data)
        // If the series has no episodes, it is cached, but the state is not updated and no episode
        // is opened.
        success.data.episodes ?: return

        // Filter purchasable episodes
        val purchasedEpisodes = seriesDataView.episodes.purchasableOnly()

        // This matches the requested part among the visible episodes, the pages' order. A part
        // that is not found gives null rather than -1.
        val initialEpisodeIndexFromPart = intent.episode?.let { part ->
            purchasedEpisodes.indexOfFirst { it.part == part }.takeIf { it >= 0 }
        }

        // Reads only the first emission of the last-watch flow and stores the result in the field,
        // so later saves build on it.
        val lastWatchSeries = repositories.movie.getSeriesLastWatch(success.data.id)
            .single().getData()
        this@NorbeRiaPlayerViewModel.lastWatchSeries = lastWatchSeries

        // reloadMovies passes no historyId and the current episode's part, so after a purchase or
        // login reload the player stays on the episode the viewer was on.
        val isUseLastWatch = intent.historyId != null && lastWatchSeries != null

        // Priority order: a requested part that is unlocked, then a requested part that is locked
        // (index 0), then the last-watch index when historyId is set, and otherwise 0.
        var initialEpisodeIndex = when {
            initialEpisodeIndexFromPart != null -> {
                val requestedIndex = initialEpisodeIndexFromPart
                // A requested part that is still locked, such as the single locked entry, falls
                // back to index 0.
                if (purchasedEpisodes.getOrNull(requestedIndex)?.isUnlocked == true) {
                    requestedIndex
                } else {
                    DEFAULT_EPISODE_INDEX
                }
            }
            // The non-null assertion holds because isUseLastWatch is true only when
            // lastWatchSeries is non-null.
            isUseLastWatch -> lastWatchSeries!!.indexLastWatched
            else -> DEFAULT_EPISODE_INDEX
        }

        // Keeps the index inside the visible list: with 3 visible episodes and a stored index of
        // 5, playback starts at 0.
        if (initialEpisodeIndex > purchasedEpisodes.lastIndex) {
            initialEpisodeIndex = DEFAULT_EPISODE_INDEX
        }

        // Mark watched episodes
        lastWatchSeries?.let { cached ->
            cached.watchedEpisodeIndexes?.let { watchedIndexes ->
                seriesDataView = seriesDataView.copy(
                    episodes = seriesDataView.episodes.mapIndexed { index, episode ->
                        if (index in watchedIndexes) episode.copy(isWatched = true) else episode
                    }
                )
            }
        }

        // Update ViewState
        val shouldShowAgeConfirmation =
            seriesDataView.isAdult && !repositories.movie.hasAgeConfirmation(seriesDataView.slug)

        // dataView keeps every episode with the watched flags, while visibleEpisodes holds the
        // filtered list that currentEpisode indexes.
        setState {
            copy(
                dataView = seriesDataView,
                visibleEpisodes = purchasedEpisodes,
                currentEpisode = initialEpisodeIndex,
                isAgeConfirmationNeeded = shouldShowAgeConfirmation,
                status = NorbeRiaPlayerViewState.Status.Success,
                subscriptionPackages = seriesDataView.subscription?.packages,
            )
        }

        // Notify UI effects
        sendEffect(
            NorbeRiaPlayerEffect.OpenEpisode(
                selectedEpisode = initialEpisodeIndex,
                seekPosition = if (lastWatchSeries != null
                    && initialEpisodeIndex == lastWatchSeries.indexLastWatched
                ) {
                    // The seek is used only when the start episode is the one last watched: a
                    // stored index of 2 at 45000 ms seeks to 45000 when starting at 2, and gives
                    // null when starting at 0.
                    lastWatchSeries.playbackPositionMs
                } else {
                    null
                },
            )
        )

        // Gold, the subscription user property and the reward quest are loaded only for logged-in
        // users.
        if (isLoggedIn) {
            IDNFirebaseAnalytics.setUserProperty(
                "is_subscribed"
                        to (seriesDataView.subscription?.isSubscribed ?: false).toString()
            )
            // Load Gold balance
            launchJob(viewModelScope) {
                loadGoldBalance()
            }

            // Since purchasableOnly puts the locked entry last, this is true whenever a locked
            // episode exists and that episode allows ads.
            if (isLastEpisodeLocked(purchasedEpisodes)) {
                loadRewardAdQuest()
            }
        }

    }

    /**
     * Keeps the purchased and free episodes in source order, then appends the first locked one
     * after them. For example, states [FREE, LOCKED, PURCHASED, LOCKED] give [ep0, ep2, ep1], so
     * visible indexes can differ from positions in the full list.
     */
    private fun List<NorbeRiaDetailDataView.Episode>.purchasableOnly(): List<NorbeRiaDetailDataView.Episode> {
        val purchased = filter {
            it.purchasedState == NorbeRiaPurchasedState.PURCHASED ||
                    it.purchasedState == NorbeRiaPurchasedState.FREE
        }

        // Add first LOCKED episode if exists
        val firstLocked = firstOrNull {
            it.purchasedState == NorbeRiaPurchasedState.LOCKED
        }

        // listOfNotNull adds nothing when there is no locked episode.
        return purchased + listOfNotNull(firstLocked)
    }

    /**
     * An empty list gives a null lastEpisode, so the result is false; the smart cast on
     * isEligibleAds holds because null never equals LOCKED.
     */
    private fun isLastEpisodeLocked(episodes: List<NorbeRiaDetailDataView.Episode>): Boolean {
        val lastEpisode = episodes.lastOrNull()
        return lastEpisode?.purchasedState == NorbeRiaPurchasedState.LOCKED &&
                lastEpisode.isEligibleAds
    }

    /**
     * Adds the episode index to the watched set and saves the record. It copies the existing
     * record when there is one; otherwise the mapper builds a new record from the series. It does
     * not assign the field; callers do that with the returned value.
     */
    private suspend fun updateCacheLastWatchSeries(
        dataView: NorbeRiaDetailDataView,
        episodeIndex: Int,
    ): NorbeRiaLastWatchSeries {
        // The set is copied, so the set in the old record is not changed; a LinkedHashSet keeps
        // the order in which indexes were added.
        val watchedIndexes: MutableSet<Int> =
            lastWatchSeries?.watchedEpisodeIndexes?.toMutableSet() ?: LinkedHashSet()
        watchedIndexes.add(episodeIndex)

        // The part comes from the full episode list at this index and is null if the index is out
        // of range.
        val series = lastWatchSeries?.copy(
            part = dataView.episodes.getOrNull(episodeIndex)?.part,
            indexLastWatched = episodeIndex,
            watchedEpisodeIndexes = watchedIndexes,
        ) ?: with(NorbeRiaDetailMapper) {
            dataView.toLastWatchSeries(episodeIndex, watchedEpisodeIndexes = watchedIndexes)
        }
        // The record is saved here with the old playback position; handleSeriesLastWatched then
        // saves it again with the new position.
        repositories.movie.saveSeriesLastWatch(series)
        return series
    }

    /**
     * Records the current episode as watched and stores where playback stopped, so the next load
     * can seek there.
     */
    private suspend fun handleSeriesLastWatched(
        playbackPositionMs: Long,
        totalDurationMs: Long,
    ) {
        val dataView = currentState.dataView ?: return
        val cached = updateCacheLastWatchSeries(dataView, currentState.currentEpisode)
        // Only an unfinished position is kept: 30000 of 60000 ms stores 30000, while 60000 of
        // 60000 stores 0, so the next start begins from the top.
        val position = if (playbackPositionMs < totalDurationMs) playbackPositionMs else 0L
        val series = cached.copy(playbackPositionMs = position)
        lastWatchSeries = series
        // This second save overwrites the one made in updateCacheLastWatchSeries, now with the
        // playback position.
        repositories.movie.saveSeriesLastWatch(series)
    }

    /**
     * Unlike handleSeriesLastWatched, this leaves the stored playback position unchanged.
     */
    private suspend fun onMarkEpisodeAsWatched(episodeIndex: Int) {
        val dataView = currentState.dataView ?: return
        lastWatchSeries = updateCacheLastWatchSeries(dataView, episodeIndex)
    }

    /**
     * Without a loaded series there is no slug, so nothing is deleted and the field is kept.
     */
    private suspend fun removeSeriesLastWatch() {
        val slug = currentState.dataView?.slug ?: return
        repositories.movie.deleteSeriesLastWatch(slug)
        lastWatchSeries = null
    }

    /**
     * Routes through ChangeEpisode, so the next episode gets the same last-watch save, package
     * selection and PlayMovie effect as a manual change.
     */
    private fun openNextEpisode() {
        val nextIndex = currentState.currentEpisode + 1
        val episodes = currentState.visibleEpisodes ?: return
        // On the last visible episode nothing happens, so playback simply ends.
        if (nextIndex > episodes.lastIndex) return
        handleIntent(NorbeRiaPlayerIntent.ChangeEpisode(nextIndex))
    }

    /**
     * The sheet opens only once a series is loaded, and it receives the current visible episode
     * index.
     */
    private fun openInfoBottomSheet(destination: NorbeRiaInfoAdapter.Tab) {
        currentState.dataView ?: return
        sendEffect(NorbeRiaPlayerEffect.OpenInfoBottomSheet(destination, currentState.currentEpisode))
    }

    /**
     * Needs a loaded series for its slug; without one nothing is reloaded.
     */
    private suspend fun reloadMovies() {
        val dataView = currentState.dataView ?: return
        loadMovies(
            NorbeRiaPlayerIntent.LoadMovieEpisodes(
                historyId = null,
                slug = dataView.slug,
                episode = currentState.visibleEpisodes?.getOrNull(currentState.currentEpisode)?.part,
            )
        )
    }

    /**
     * The confirmation is stored before the state flag is cleared.
     */
    private suspend fun saveAgeConfirmation(slug: String) {
        repositories.movie.setAgeConfirmation(slug)
        setState { copy(isAgeConfirmationNeeded = false) }
    }

    /**
     * Sends the three stored settings as separate effects, in the order resolution, audio,
     * subtitle.
     */
    private fun adjustStreamSettings() {
        val setting = currentState.currentSetting
        sendEffect(NorbeRiaPlayerEffect.UpdateStreamResolution(resolution = setting.quality.resolution))
        sendEffect(NorbeRiaPlayerEffect.UpdateStreamAudio(audioLanguage = setting.audio.language))
        sendEffect(NorbeRiaPlayerEffect.UpdateStreamSubtitle(subtitleLanguage = setting.subtitle.language))
    }

    /**
     * Errors are ignored and the last known balance stays; each success replaces it with the gold
     * entry.
     */
    private suspend fun loadGoldBalance() {
        repositories.account.getBalances(true).collect { result ->
            if (result is Result.Success) {
                setState { copy(goldBalance = result.data.getBalance(IDNCurrency.GOLD)) }
            }
        }
    }

    /**
     * Adds locally: a balance of 100 plus a package worth 50 gold gives 150.
     */
    private fun updateGoldBalance(goldPackage: GoldPackage) {
        setState { copy(goldBalance = goldBalance + goldPackage.pricing.gold) }
    }

    /**
     * Schedules one refresh a minute before the cookie expires. The expiry is compared with
     * System.currentTimeMillis, so it is treated as an epoch time in milliseconds.
     */
    private fun scheduleCookieRefresh() {
        val expiresAt = repositories.movie.getCookieExpireIn()
        // A non-positive expiry means nothing is known, so nothing is scheduled.
        if (expiresAt <= 0L) return

        // Refresh 1 minute before expiry
        val delayMs = expiresAt - System.currentTimeMillis() - 60_000L
        // If the cookie expires in 10 minutes, the wait is 9 minutes; if it expires within 1
        // minute or already has, the refresh runs now.
        if (delayMs <= 0L) {
            refreshCookie()
        } else {
            // Cancels any earlier pending refresh so only one timer exists.
            cookieRefreshJob?.cancel()
            cookieRefreshJob = launchJob(viewModelScope) {
                delay(delayMs)
                refreshCookie()
            }
        }
    }

    /**
     * Fetches the playback cookie, passes it to the player and schedules its refresh; when logged
     * out it returns without any effect.
     */
    private suspend fun loadCookie() {
        if (!isLoggedIn) return
        repositories.movie.fetchCookieFromApi().collect { result ->
            when (result) {
                is Result.Error -> {
                    // A failed fetch is treated as unauthorized.
                    sendEffect(NorbeRiaPlayerEffect.HandleUnauthorized)
                }
                is Result.Success -> {
                    sendEffect(NorbeRiaPlayerEffect.UpdateCookies(result.data?.cookie.orEmpty()))
                    // Scheduling happens only after a successful fetch, since it needs the new
                    // expiry.
                    scheduleCookieRefresh()
                }
            }
        }
    }

    /**
     * Fetches the cookie again and passes it on; failures are ignored and nothing new is
     * scheduled.
     */
    private fun refreshCookie() {
        launchJob(viewModelScope) {
            // Checked when the coroutine runs, which can be long after it was scheduled, so a user
            // who logged out in between gets no fetch.
            if (!isLoggedIn) return@launchJob
            repositories.movie.fetchCookieFromApi().collect { result ->
                if (result is Result.Success) {
                    sendEffect(NorbeRiaPlayerEffect.UpdateCookies(result.data?.cookie.orEmpty()))
                }
            }
        }
    }

    /**
     * Asks the user to log in and resets the status. Tracking needs dataView, but the login sheet
     * does not.
     */
    private fun handleNotLoggedInPurchase(
        purchaseType: NorbeRiaPurchaseType,
        currentEpisode: Int,
        price: String,
    ) {
        sendEffect(NorbeRiaPlayerEffect.OpenLoginBottomSheet)
        setState { copy(status = NorbeRiaPlayerViewState.Status.Idle) }
        val dataView = currentState.dataView ?: return
        trackBuyContent(
            NorbeRiaPurchaseStatus.NOT_LOGGED_IN,
            purchaseType,
            dataView,
            price,
            currentEpisode,
        )
    }

    /**
     * The purchase flow is: check login, set Loading, call buyContent, then on success track and
     * reload. On error it sets Idle, tracks and shows the message. On success the reload sets the
     * status again.
     */
    private suspend fun buySeries(
        currentEpisode: Int,
        price: String,
    ) {
        if (!isLoggedIn) {
            handleNotLoggedInPurchase(NorbeRiaPurchaseType.SERIES, currentEpisode, price)
            return
        }
        val dataView = currentState.dataView ?: return

        setState { copy(status = NorbeRiaPlayerViewState.Status.Loading) }
        // A null episode slug buys the whole series, unlike buyEpisode.
        repositories.movie.buyContent(dataView.slug, null).collect {
            when (it) {
                is Result.Error -> {
                    setState { copy(status = NorbeRiaPlayerViewState.Status.Idle) }
                    trackBuyContent(
                        NorbeRiaPurchaseStatus.FAILED,
                        NorbeRiaPurchaseType.SERIES,
                        dataView,
                        price,
                        currentEpisode,
                    )
                    sendEffect(NorbeRiaPlayerEffect.ShowThrowable(it.message))
                }

                is Result.Success -> {
                    trackBuyContent(
                        NorbeRiaPurchaseStatus.SUCCESS,
                        NorbeRiaPurchaseType.SERIES,
                        dataView,
                        price,
                        currentEpisode,
                    )
                    // The reload keeps the current part, so the viewer stays on the episode they
                    // just paid for.
                    reloadMovies()
                }
            }
        }
    }

    /**
     * Same flow as buySeries, but for a single episode selected by its index.
     */
    private suspend fun buyEpisode(
        currentEpisode: Int,
        price: String,
    ) {
        if (!isLoggedIn) {
            handleNotLoggedInPurchase(NorbeRiaPurchaseType.EPISODE, currentEpisode, price)
            return
        }
        val dataView = currentState.dataView ?: return
        // The index is looked up in the full episode list, and an index out of range ends the
        // purchase without any effect.
        val episode = dataView.episodes.getOrNull(currentEpisode) ?: return

        setState { copy(status = NorbeRiaPlayerViewState.Status.Loading) }
        // The episode slug limits the purchase to that episode.
        repositories.movie.buyContent(dataView.slug, episode.slug).collect {
            when (it) {
                is Result.Error -> {
                    setState { copy(status = NorbeRiaPlayerViewState.Status.Idle) }
                    trackBuyContent(
                        NorbeRiaPurchaseStatus.FAILED,
                        NorbeRiaPurchaseType.EPISODE,
                        dataView,
                        price,
                        currentEpisode,
                    )
                    sendEffect(NorbeRiaPlayerEffect.ShowThrowable(it.message))
                }

                is Result.Success -> {
                    trackBuyContent(
                        NorbeRiaPurchaseStatus.SUCCESS,
                        NorbeRiaPurchaseType.EPISODE,
                        dataView,
                        price,
                        currentEpisode,
                    )
                    reloadMovies()
                }
            }
        }
    }

    /**
     * All purchase outcomes, including the not-logged-in case, send one ClickBuyContent event
     * built from these arguments.
     */
    private fun trackBuyContent(
        purchaseStatus: NorbeRiaPurchaseStatus,
        purchaseType: NorbeRiaPurchaseType,
        dataView: NorbeRiaDetailDataView,
        price: String,
        currentEpisode: Int,
    ) {
        IDNFirebaseAnalytics.trackEvent(
            NorbeRiaDetailTracker.ClickBuyContent(
                purchaseStatus,
                purchaseType,
                dataView,
                price,
                currentEpisode
            )
        )
    }

    /**
     * Fetches the rewarded-ad quest and keeps only its first mission in state. Errors leave the
     * state unchanged, and each call starts its own coroutine.
     */
    private fun loadRewardAdQuest() {
        launchJob(viewModelScope) {
            repositories.quest.questDetail(REWARD_AD_QUEST, false).collect { result ->
                if (result is Result.Success) {
                    // A quest without missions is stored with a null mission, which makes
                    // onRewardAdClaim and onCleared skip it.
                    val mission = result.data.missions.firstOrNull()
                    setState {
                        copy(questRewardAd = NorbeRiaDetailDataView.Quest(
                            result.data.name, result.data.slug, result.data.isCompleted, result.data.isClaimed,
                            mission?.let {
                                NorbeRiaDetailDataView.Quest.Mission(it.slug, it.name, it.description, it.isCompleted, it.progress.goal, it.progress.current)
                            },
                        ))
                    }
                }
            }
        }
    }

    /**
     * Claims through the mission slug, then fetches the quest again so the completed and claimed
     * flags are updated; without a mission it does nothing.
     */
    private suspend fun onRewardAdClaim() {
        val questSlug = currentState.questRewardAd?.mission?.slug ?: return
        repositories.quest.claimMissionRewards(questSlug).collect { result ->
            if (result is Result.Success) {
                loadRewardAdQuest()
            }
        }
    }

    companion object {
        /**
         * The fallback start index, used when the requested episode is locked, missing or out of
         * range.
         */
        private const val DEFAULT_EPISODE_INDEX = 0
        /**
         * The quest identifier passed to questDetail in loadRewardAdQuest.
         */
        private const val REWARD_AD_QUEST = "general-daily-rewarded-ads"
    }
}
