/*
 * Loads the all-time gifter ranking for one user and turns it into screen state. Creating the view
 * model sends LoadTopGifter at once. That intent and Retry both set Loading and launch loadRanks
 * on viewModelScope. loadRanks takes the single result of the rank flow and adds user and streamer
 * tier details to each gifter in turn. It then publishes the list with Idle status, or sets an
 * Empty status, or an Error carrying the repository message.
 */
package media.idn.live.presentation.topGifter.allTime

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.single

import media.idn.core.base.IEffect
import media.idn.core.base.MviViewModel
import media.idn.core.eventTracker.TopGifterTracker
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.model.user.streamer.StreamerTier
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.virtualGift.GifterRank
import media.idn.domain.model.virtualGift.GifterRankPeriod
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository
import media.idn.live.framework.mapper.topGifter.TopGifterMapper
import media.idn.live.presentation.topGifter.TopGifterDataView

class AllTimeTopGifterViewModel(
    private val userUuid: String,
    private val giftRepository: IVirtualGiftRepository,
    private val streamerTierRepository: IStreamerTierRepository,
    private val userTierRepository: IUserTierRepository
) : MviViewModel<AllTimeTopGifterIntent, AllTimeTopGifterViewState, IEffect>(
    AllTimeTopGifterViewState()
) {
    /**
     * Loading starts as soon as the view model exists, so the screen never sends the first intent
     * itself.
     */
    init {
        handleIntent(AllTimeTopGifterIntent.LoadTopGifter)
    }

    /**
     * single() waits for the tier flow to finish and throws unless it emitted exactly one value.
     */
    private suspend fun getStreamerTierDetail(level: Int): StreamerTier? {
        return streamerTierRepository.getTierDetail(level).single().data
    }

    private suspend fun getUserTierDetail(level: Int): UserTier? {
        return userTierRepository.getTierDetail(level).single().data
    }

    /**
     * A tier is looked up only when the user has one, so a gifter with only a user tier costs one
     * repository call and passes a null streamer tier to the mapper.
     */
    private suspend fun mapGifterRankToDataView(rank: GifterRank): TopGifterDataView.Gifter {
        val userTier = rank.user.tiers?.user?.let { getUserTierDetail(it.level) }
        val streamerTier = rank.user.tiers?.streamer?.let { getStreamerTierDetail(it.level) }
        return TopGifterMapper.toDataView(rank, userTier, streamerTier)
    }

    private suspend fun loadRanks() {
        when (val result = giftRepository.gifterRanks(GifterRankPeriod.ALL_TIME, userUuid).single()) {
            is Result.Success -> {
                // Only status changes here, so any gifterRanks from an earlier load stay in state.
                if (result.data.isEmpty()) {
                    setState { copy(status = AllTimeTopGifterViewState.Status.Empty()) }
                    return
                }

                // Tier details are resolved one gifter at a time before the state is updated
                val gifterRanks = result.data.map { mapGifterRankToDataView(it) }
                // Idle doubles as the loaded state once gifterRanks is filled.
                setState {
                    copy(
                        gifterRanks = gifterRanks,
                        status = AllTimeTopGifterViewState.Status.Idle
                    )
                }

                // The view event is tracked only after a non-empty success, never on empty or
                // error results.
                IDNFirebaseAnalytics.trackEvent(TopGifterTracker.ViewAudienceTopGifter(userUuid))
            }

            is Result.Error -> {
                // Previous gifterRanks are kept; only the status carries the failure.
                setState {
                    copy(
                        status = AllTimeTopGifterViewState.Status.Error(
                            message = result.message
                        )
                    )
                }
            }
        }
    }

    /**
     * Loading is set before the job is launched, so the screen switches state at once.
     */
    override fun handleIntent(intent: AllTimeTopGifterIntent) {
        when (intent) {
            AllTimeTopGifterIntent.LoadTopGifter, AllTimeTopGifterIntent.Retry -> {
                setState {
                    copy(status = AllTimeTopGifterViewState.Status.Loading)
                }
                launchJob(viewModelScope) {
                    loadRanks()
                }
            }
        }
        // The base MviViewModel receives the intent only after the load has been launched.
        super.handleIntent(intent)
    }

}
