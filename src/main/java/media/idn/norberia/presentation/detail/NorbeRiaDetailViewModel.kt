/*
 * Drives one episode page of a short-movie series in an MVI setup. handleIntent turns each UI
 * intent either into an effect straight away or into a private routine. Those routines read the
 * series cached in movieRepository, update the view state and emit effects. startMovie copies the
 * episode at position into state and then locks it or plays it. Purchases check login, set a
 * loading status, compare the price with the gold in state, call buyContent, write the updated
 * series back to the repository and return the status to Idle. The resolution chosen on the page
 * is kept in savedResolution.
 */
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
import media.idn.shortmovie.framework.interactor.NorbeRiaDetailInteractors
import media.idn.shortmovie.framework.mapper.NorbeRiaDetailMapper
import media.idn.norberia.presentation.widget.resolution.NorbeRiaResolutionDataView
import media.idn.domain.model.gold.GoldPackage
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.getData
import media.idn.norberia.eventTracker.NorbeRiaDetailTracker

/**
 * position is used as an index into both the repository's episode list and the mapped data view's
 * episodes, so both must share the same order.
 */
@Deprecated("")
internal class NorbeRiaDetailViewModel(
    private val position: Int,
    private val interactor: NorbeRiaDetailInteractors,
    private val accountRepository: IAccountRepository,
    private val movieRepository: IShortMovieRepository,
) : MviViewModel<NorbeRiaDetailIntent, NorbeRiaDetailViewState, NorbeRiaDetailEffect>(
    initialState = NorbeRiaDetailViewState(
        status = NorbeRiaDetailViewState.Status.Idle,
    ),
) {

    /** The resolution chosen on this page, kept like the player's current setting; null is Auto. */
    private var savedResolution: Int? = null

    /**
     * Wraps savedResolution in a data view and falls back to DEFAULT when nothing is stored, so
     * callers always receive a non-null value.
     */
    fun getCurrentResolution(): NorbeRiaResolutionDataView {
        savedResolution?.let {
            return NorbeRiaResolutionDataView(it)
        }
        return NorbeRiaResolutionDataView.DEFAULT
    }
    override fun handleIntent(intent: NorbeRiaDetailIntent) {
        // The base class sees every intent before it is dispatched below.
        super.handleIntent(intent)
        when {
            intent is NorbeRiaDetailIntent.StartMovie -> {
                startMovie()
            }

            intent is NorbeRiaDetailIntent.PauseMovie -> {
                sendEffect(NorbeRiaDetailEffect.PauseMovie)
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
                sendEffect(NorbeRiaDetailEffect.RequestShareBottomSheet(intent.position))
            }

            intent is NorbeRiaDetailIntent.TopUpGoldClicked -> {
                openTopUpSheet()
            }

            intent is NorbeRiaDetailIntent.TopUpGoldSuccess -> {
                updateGoldBalance(intent.gold)
            }

            intent is NorbeRiaDetailIntent.CastScreenDetected -> {
                sendEffect(NorbeRiaDetailEffect.PauseMovie)
            }

            intent is NorbeRiaDetailIntent.CastScreenEnded -> {
                sendEffect(NorbeRiaDetailEffect.PlayMovie)
            }

            intent is NorbeRiaDetailIntent.BuyMovie -> {
                buyEpisodeOrSeries(intent.purchaseType)
            }

            // Compared with == rather than is, so this branch matches only intents equal to
            // SendWatchSeriesTracker itself.
            intent == NorbeRiaDetailIntent.SendWatchSeriesTracker -> {
                sendEffect(NorbeRiaDetailEffect.RequestSendWatchSeriesTracker)
            }

            intent is NorbeRiaDetailIntent.OpenInAppPurchase -> {
                // The event fires only when both the cached series and the current episode data
                // view exist. It is built from the whole series, mapped again, along with this
                // page's position and the gold carried by the intent.
                movieRepository.getSeries()?.let { series ->
                    currentState.dataView?.let {
                        IDNFirebaseAnalytics.trackEvent(NorbeRiaDetailTracker.ViewInAppPurchase(NorbeRiaDetailMapper.toDetailDataView(series), position, intent.gold))
                    }
                }
            }

            intent is NorbeRiaDetailIntent.CloseInAppPurchase -> {
                movieRepository.getSeries()?.let { series ->
                    currentState.dataView?.let {
                        IDNFirebaseAnalytics.trackEvent(NorbeRiaDetailTracker.CloseInAppPurchase(NorbeRiaDetailMapper.toDetailDataView(series), position, intent.transaction))
                    }
                }
            }
        }
    }

    fun hasSubscription(): Boolean {
        // The cached series says whether the user's subscription covers it.
        return movieRepository.getSeries()?.subscription?.isSubscribed == true
    }

    /**
     * Sends the offered resolution that equals savedResolution, or DEFAULT when the list is null,
     * holds no data views or has no match. For example, with [1080, 720] offered, a saved 720
     * sends 720 and a saved 480 sends DEFAULT's resolution.
     */
    private fun adjustResolution(intent: NorbeRiaDetailIntent.AdjustResolution) {
        (intent.resolutions
            ?.filterIsInstance<NorbeRiaResolutionDataView>()?.firstOrNull {
                it.resolution == savedResolution
            }?.let {
                NorbeRiaResolutionDataView(
                    it.resolution,
                )
            }
            ?: NorbeRiaResolutionDataView.DEFAULT)
                .let {
                    sendEffect(NorbeRiaDetailEffect.UpdateStreamResolution(it.resolution))
                }
    }

    private fun buyEpisode() {
        launchJob(viewModelScope) {
            val movie = currentState.dataView ?: return@launchJob
            val pricing = movie.pricing ?: return@launchJob

            // The check uses the balance held in state, which loadGoldBalance or updateGoldBalance
            // fill in. A price of 50 against 40 gold stops here with PurchaseInsufficientGold and
            // never calls buyContent.
            if (pricing.amount > currentState.gold) {
                setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                sendEffect(NorbeRiaDetailEffect.PurchaseInsufficientGold)
                return@launchJob
            }

            val series = movieRepository.getSeries() ?: return@launchJob
            // Passes both the series slug and the episode slug. Only Success and Error results are
            // acted on; any other result is ignored.
            movieRepository.buyContent(series.slug, movie.slug).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val episodes = series.episodes ?: return@collect
                        val watchedEpisode = episodes[position] ?: return@collect
                        val episode =
                            watchedEpisode.copy(
                                purchasedState = NorbeRiaPurchasedState.PURCHASED,
                            ) ?: return@collect

                        // Marks the episode at this page's position as PURCHASED in a copy of the
                        // list and stores the series back. Later getSeries reads, such as the one
                        // in startMovie, then see the episode unlocked.
                        movieRepository.setSeries(series.copy(episodes = episodes.toMutableList().also { it[position] = episode }))

                        setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                        sendEffect(NorbeRiaDetailEffect.PurchaseSuccessful)
                    }

                    is Result.Error -> {
                        setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                        sendEffect(NorbeRiaDetailEffect.PurchaseError)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Guests are sent to login before any state changes. Otherwise the status records which
     * purchase type is loading before the matching routine runs. Any other type only sets the
     * loading status.
     */
    private fun buyEpisodeOrSeries(purchaseType: NorbeRiaPurchaseType) {
        if (!isLoggedIn()) {
            sendEffect(NorbeRiaDetailEffect.OpenLoginBottomSheet)
            return
        }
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
        launchJob(viewModelScope) {
            val series = movieRepository.getSeries() ?: return@launchJob
            val pricing = series.pricing ?: return@launchJob

            // The series price is compared with the gold in state, just as in buyEpisode.
            if (pricing.amount > currentState.gold) {
                setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                sendEffect(NorbeRiaDetailEffect.PurchaseInsufficientGold)
                return@launchJob
            }

            // A null episode slug buys the whole series.
            movieRepository.buyContent(series.slug, null).collect { result ->
                when (result) {
                    is Result.Success -> {
                        // Only LOCKED episodes become PURCHASED and the others are kept as they
                        // are. A null episode list stays null.
                        val episodes =
                            series.episodes?.map {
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

                        movieRepository.setSeries(watchedSeries)

                        setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                        sendEffect(NorbeRiaDetailEffect.PurchaseSuccessful)
                    }

                    is Result.Error -> {
                        setState { it.copy(status = NorbeRiaDetailViewState.Status.Idle) }
                        sendEffect(NorbeRiaDetailEffect.PurchaseError)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * A user counts as logged in when the account read through the interactor's repository has
     * data.
     */
    private fun isLoggedIn(): Boolean {
        return interactor.getAccount.repository.getAccount().getData() != null
    }

    /**
     * Takes only the first emission of getBalances(true) and writes its GOLD balance into state.
     * If that first result is not a Success, gold is left unchanged.
     */
    private fun loadGoldBalance() {
        launchJob(viewModelScope) {
            accountRepository.getBalances(true)
                .first()
                .run {
                    if (this is Result.Success) {
                        setState { it.copy(gold = this@run.data.getBalance(IDNCurrency.GOLD)) }
                    }
                }
        }
    }

    private fun openTopUpSheet() {
        if (isLoggedIn()) {
            sendEffect(NorbeRiaDetailEffect.OpenTopUpBottomSheet)
        } else {
            sendEffect(NorbeRiaDetailEffect.OpenLoginBottomSheet)
        }
    }

    private fun saveSelectedResolution(intent: NorbeRiaDetailIntent.SaveSelectedResolution) {
        // Values of zero or less are stored as null, so they fall back to DEFAULT; choosing 0
        // clears the saved value, while 720 is kept. The effective value is then pushed to the
        // stream.
        savedResolution = intent.resolution.resolution.takeIf { it > 0 }
        sendEffect(NorbeRiaDetailEffect.UpdateStreamResolution(getCurrentResolution().resolution))
    }

    private fun showResolutionBottomSheet(intent: NorbeRiaDetailIntent.ShowResolutionBottomSheet) {
        // Sorts the data views highest first and puts DEFAULT at index 0, so [480, 1080, 720]
        // becomes [DEFAULT, 1080, 720, 480]. A null list, or one with no data views, gives only
        // DEFAULT.
        val resolutions =
            intent.resolutions?.filterIsInstance<NorbeRiaResolutionDataView>()?.map {
                NorbeRiaResolutionDataView(it.resolution)
            }?.sortedByDescending { it.resolution }?.toMutableList()
                ?.apply {
                    add(0, NorbeRiaResolutionDataView.DEFAULT)
                }
                ?: listOf(NorbeRiaResolutionDataView.DEFAULT)
        sendEffect(NorbeRiaDetailEffect.ShowResolutionsBottomSheet(resolutions))
    }

    private fun startMovie() {
        launchJob(viewModelScope) {
            val series = movieRepository.getSeries() ?: return@launchJob
            val watchedEpisode = series.episodes ?: return@launchJob
            // A missing series, episode list or episode ends the job with no state change and no
            // effect.
            val episode = watchedEpisode[position] ?: return@launchJob

            // dataView is the mapped series' episode at the same position. seriesPrice falls back
            // to 0 when the series has no pricing.
            setState {
                it.copy(
                    dataView = NorbeRiaDetailMapper.toDetailDataView(series).episodes[position],
                    seriesPrice = series.pricing?.amount ?: 0,
                    status = NorbeRiaDetailViewState.Status.Idle,
                )
            }

            // Only LOCKED episodes are blocked. Gold is fetched for logged-in users so that a
            // later purchase check has a balance, and LockMovie is sent without waiting for that
            // fetch.
            when (episode.purchasedState) {
                NorbeRiaPurchasedState.LOCKED -> {
                    if (isLoggedIn()) {
                        loadGoldBalance()
                    }
                    sendEffect(NorbeRiaDetailEffect.LockMovie)
                }
                else -> {
                    sendEffect(NorbeRiaDetailEffect.PlayMovie)
                }
            }
        }
    }

    /**
     * Adds the package's gold to the balance in state instead of reloading it, so 40 gold plus a
     * 100-gold package gives 140. Runs on the default dispatcher.
     */
    private fun updateGoldBalance(gold: GoldPackage) {
        viewModelScope.launch(IDNCoroutineDispatcher.defaultDispatcher) {
            val amount = gold.pricing.gold
            setState {
                it.copy(gold = it.gold + amount)
            }
        }
    }
}
