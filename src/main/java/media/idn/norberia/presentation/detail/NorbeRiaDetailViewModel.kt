package media.idn.norberia.presentation.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.norbeRia.NorbeRiaPurchasedState
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.shortMovie.IShortMovieRepository
import media.idn.norberia.framework.interactor.NorbeRiaDetailInteractors
import media.idn.norberia.framework.mapper.NorbeRiaDetailMapper
import media.idn.norberia.framework.mapper.NorbeRiaResolutionMapper
import media.idn.norberia.presentation.widget.resolution.NorbeRiaResolutionDataView
import media.idn.domain.model.gold.GoldPackage

@Deprecated("")
class NorbeRiaDetailViewModel(
    private val position: Int,
    private val interactor: NorbeRiaDetailInteractors,
    private val accountRepository: IAccountRepository,
    private val movieRepository: IShortMovieRepository,
) : MviViewModel<NorbeRiaDetailIntent, NorbeRiaDetailViewState, NorbeRiaDetailEffect>(
    initialState = NorbeRiaDetailViewState(
        status = NorbeRiaDetailViewState.Status.Idle,
    ),
) {

    fun getCurrentResolution(): NorbeRiaResolutionDataView {
        // With no saved resolution, Auto is used.
        movieRepository.getSavedResolution()?.let {
            return NorbeRiaResolutionDataView(it)
        }
        return NorbeRiaResolutionDataView.auto()
    }
    override fun processIntent(intent: NorbeRiaDetailIntent) {
        // The base class handles the intent before it is dispatched here.
        super.processIntent(intent)
        when {
            intent is NorbeRiaDetailIntent.StartMovie -> {
                startMovie()
            }

            intent is NorbeRiaDetailIntent.PauseMovie -> {
                setEffect(NorbeRiaDetailEffect.PauseMovie)
            }

            intent is NorbeRiaDetailIntent.AdjustResolution -> {
                adjustResolution(intent)
            }

            intent is NorbeRiaDetailIntent.ShowResolutionBottomSheet -> {
                showResolutionBottomSheet(intent)
            }

            intent is NorbeRiaDetailIntent.SaveSelectedResolution -> {
                saveSelectedResolution(intent)
            }

            intent is NorbeRiaDetailIntent.ShareButtonClicked -> {
                setEffect(NorbeRiaDetailEffect.RequestShareBottomSheet(intent.position))
            }

            intent is NorbeRiaDetailIntent.TopUpGoldClicked -> {
                openTopUpSheet()
            }

            intent is NorbeRiaDetailIntent.TopUpGoldSuccess -> {
                updateGoldBalance(intent.gold)
            }

            // Casting pauses local playback, and playback resumes when casting ends.
            intent is NorbeRiaDetailIntent.CastScreenDetected -> {
                setEffect(NorbeRiaDetailEffect.PauseMovie)
            }

            intent is NorbeRiaDetailIntent.CastScreenEnded -> {
                setEffect(NorbeRiaDetailEffect.PlayMovie)
            }

            intent is NorbeRiaDetailIntent.BuyMovie -> {
                buyEpisodeOrSeries(intent.purchaseType)
            }

            // This intent is matched by equality, not by type.
            intent == NorbeRiaDetailIntent.SendWatchSeriesTracker -> {
                setEffect(NorbeRiaDetailEffect.RequestSendWatchSeriesTracker)
            }

            intent is NorbeRiaDetailIntent.OpenInAppPurchase -> {
                movieRepository.getSeries()?.let { series ->
                    getCurrentState().dataView?.let {
                        NorbeRiaDetailMapper.mapInAppPurchase(series)
                    }
                }
            }

            intent is NorbeRiaDetailIntent.CloseInAppPurchase -> {
                movieRepository.getSeries()?.let { series ->
                    getCurrentState().dataView?.let {
                        NorbeRiaDetailMapper.mapInAppPurchase(series)
                    }
                }
            }
        }
    }

    fun hasSubscription(): Boolean {
        return interactor.checkSubscription()
    }

    private fun adjustResolution(intent: NorbeRiaDetailIntent.AdjustResolution) {
        (intent.resolutions
            ?.firstOrNull {
                // The stream uses the saved resolution only when this episode offers it.
                // Otherwise, or when nothing is saved, it falls back to Auto.
                it.resolution == movieRepository.getSavedResolution()
            }?.let {
                NorbeRiaResolutionDataView(
                    it.resolution,
                )
            }
            ?: NorbeRiaResolutionDataView.auto())
                .let {
                    setEffect(NorbeRiaDetailEffect.UpdateStreamResolution(it.resolution))
                }
    }

    private fun buyEpisode() {
        launchIO(viewModelScope) {
            val movie = getCurrentState().dataView ?: return@launchIO
            val pricing = movie.pricing ?: return@launchIO

            // Strictly greater, so an exact balance is enough: a price of 50 with 50 gold
            // proceeds, 51 does not. The gold value is whatever loadGoldBalance or top-ups last
            // stored.
            if (pricing.amount > getCurrentState().gold) {
                setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                setEffect(NorbeRiaDetailEffect.PurchaseInsufficientGold)
                return@launchIO
            }

            val series = movieRepository.getSeries() ?: return@launchIO
            movieRepository.purchase(series.slug, movie.slug).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val episodes = series.episodes ?: return@collect
                        // Indexing by the constructor position assumes it lies within the series
                        // episode list; the elvis only handles a null element, not an out-of-range
                        // index.
                        val watchedEpisode = episodes[position] ?: return@collect
                        val episode =
                            watchedEpisode.copy(
                                purchasedState = NorbeRiaPurchasedState.PURCHASED,
                            ) ?: return@collect

                        // The purchased episode is written back at the same position, so a later
                        // startMovie for this page sees PURCHASED and plays instead of locking.
                        movieRepository.updateEpisode(position, episode)

                        setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                        setEffect(NorbeRiaDetailEffect.PurchaseSuccessful)
                    }

                    is Result.Error -> {
                        setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                        setEffect(NorbeRiaDetailEffect.PurchaseError)
                    }
                    // Status is already PurchaseLoading from buyEpisodeOrSeries, so nothing
                    // changes while loading.
                    Result.Loading -> {}
                }
            }
        }
    }

    private fun buyEpisodeOrSeries(purchaseType: NorbeRiaPurchaseType) {
        // Guests get the login sheet before any status change, so they never enter the loading
        // state.
        if (!isLoggedIn()) {
            setEffect(NorbeRiaDetailEffect.OpenLoginBottomSheet)
            return
        }
        // Each Success and Error branch of the purchase resets the status to Idle.
        setState {
            it.copy(status = NorbeRiaDetailViewState.Status.PurchaseLoading(purchaseType))
        }
        when (purchaseType) {
            NorbeRiaPurchaseType.EPISODE -> buyEpisode()
            NorbeRiaPurchaseType.SERIES -> buySeries()
            else -> { }
        }
    }

    private fun buySeries() {
        launchIO(viewModelScope) {
            val series = movieRepository.getSeries() ?: return@launchIO
            val pricing = series.pricing ?: return@launchIO

            if (pricing.amount > getCurrentState().gold) {
                setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                setEffect(NorbeRiaDetailEffect.PurchaseInsufficientGold)
                return@launchIO
            }

            // A null episode slug requests the whole series rather than one episode.
            movieRepository.purchase(series.slug, null).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val episodes =
                            series.episodes?.map {
                                // Only LOCKED episodes change; episodes in any other state are
                                // kept as they are.
                                if (it.purchasedState == NorbeRiaPurchasedState.LOCKED) {
                                    it.copy(
                                        purchasedState = NorbeRiaPurchasedState.PURCHASED,
                                    )
                                } else {
                                    it
                                }
                            }

                        val watchedSeries =
                            series.copy(
                                episodes = episodes,
                            )

                        // The whole series is replaced so every episode page reads the unlocked
                        // states from the repository.
                        movieRepository.setSeries(watchedSeries)

                        setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                        setEffect(NorbeRiaDetailEffect.PurchaseSuccessful)
                    }

                    is Result.Error -> {
                        setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                        setEffect(NorbeRiaDetailEffect.PurchaseError)
                    }

                    Result.Loading -> {
                    }
                }
            }
        }
    }

    private fun isLoggedIn(): Boolean {
        // A user counts as logged in when the account data is not null.
        return interactor.getAccount().data != null
    }

    private fun loadGoldBalance() {
        launchIO(viewModelScope) {
            // Only the first emission is read; if it is not a Success, the stored gold stays
            // unchanged.
            accountRepository.getBalances(true)
                .first()
                .run {
                    if (this is Result.Success) {
                        setState { it.copy(gold = this.data.getBalance(IDNCurrency.GOLD)) }
                    }
                }
        }
    }

    private fun openTopUpSheet() {
        if (isLoggedIn()) {
            setEffect(NorbeRiaDetailEffect.OpenTopUpBottomSheet)
        } else {
            setEffect(NorbeRiaDetailEffect.OpenLoginBottomSheet)
        }
    }

    private fun saveSelectedResolution(intent: NorbeRiaDetailIntent.SaveSelectedResolution) {
        movieRepository.saveResolution(intent.resolution.resolution)
        // The resolution is read back through getCurrentResolution so the stream gets the same
        // value later lookups return.
        setEffect(NorbeRiaDetailEffect.UpdateStreamResolution(getCurrentResolution().resolution))
    }

    private fun showResolutionBottomSheet(intent: NorbeRiaDetailIntent.ShowResolutionBottomSheet) {
        val resolutions =
            intent.resolutions?.map {
                NorbeRiaResolutionMapper.map(it.resolution)
            }?.sortedByDescending { it.resolution }?.toMutableList()
                ?.apply {
                    // Auto always comes first, followed by the offered resolutions, highest first.
                    // A null list yields only Auto.
                    add(0, NorbeRiaResolutionDataView.auto())
                }
                ?: listOf(NorbeRiaResolutionDataView.auto())
        setEffect(NorbeRiaDetailEffect.ShowResolutionsBottomSheet(resolutions))
    }

    private fun startMovie() {
        launchIO(viewModelScope) {
            val series = movieRepository.getSeries() ?: return@launchIO
            val watchedEpisode = series.episodes ?: return@launchIO
            val episode = watchedEpisode[position] ?: return@launchIO

            setState {
                it.copy(
                    dataView = NorbeRiaDetailMapper.mapDetail(episode),
                    seriesPrice = series.pricing?.amount ?: 0,
                    status = NorbeRiaDetailViewState.Status.Idle,
                )
            }

            when (episode.purchasedState) {
                NorbeRiaPurchasedState.LOCKED -> {
                    // The balance is only fetched for a logged-in user on a locked episode, where
                    // the purchase check needs it.
                    if (isLoggedIn()) {
                        loadGoldBalance()
                    }
                    setEffect(NorbeRiaDetailEffect.LockMovie)
                }
                else -> {
                    setEffect(NorbeRiaDetailEffect.PlayMovie)
                }
            }
        }
    }

    private fun updateGoldBalance(gold: GoldPackage) {
        // The package gold is added to the local balance without re-reading it: 100 gold plus a
        // 50-gold package gives 150.
        viewModelScope.launch(getDispatcher().default) {
            val amount = gold.pricing.gold
            setState {
                it.copy(gold = it.gold + amount)
            }
        }
    }
}
