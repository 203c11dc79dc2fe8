/*
 * Loads a streamer's top-gifter ranking for a fixed time range, plus the viewer's own rank when a
 * logged-in viewer is not the streamer, and publishes the result as MVI state. Creating the view
 * model dispatches LoadTopGifter, which picks either a ranks-only path or a combined path. Both
 * paths run on the IO dispatcher, set Loading first, then turn each repository emission into
 * gifters and an Idle, Empty or Error status. Each rank's tier is looked up synchronously while it
 * is mapped. The OpenGifts action emits a one-off effect instead of changing state.
 */
package media.idn.live.presentation.topGifter

import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.virtualGift.GifterRank
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository
import media.idn.live.framework.mapper.topGifter.TopGifterMapper

class TopGifterViewModel(
    private val streamerId: String,
    val perspective: TopGifterPerspective,
    val range: TopGifterRange,
    private val getAccount: GetAccount,
    private val giftRepository: IVirtualGiftRepository,
    private val userTierRepository: IUserTierRepository,
) : MviViewModel<TopGifterIntent, TopGifterViewState, TopGifterEffect>(
    initialState = TopGifterViewState(status = TopGifterViewState.Status.Idle)
) {

    init {
        // Dispatching from init starts loading as soon as the view model exists, so the screen
        // needs no separate load call.
        processIntent(TopGifterIntent.LoadTopGifter)
    }

    override fun processIntent(intent: TopGifterIntent) {
        super.processIntent(intent)
        when (intent) {
            is TopGifterIntent.LoadTopGifter -> {
                loadRanks()
            }
            is TopGifterIntent.ClickActionButton -> handleUserAction(intent.action)
        }
    }

    /**
     * Returns true when the streamer is viewing and their account hides points.
     */
    fun shouldHidePoints(): Boolean {
        // Only the streamer perspective can hide points. Viewers always get false, and so does a
        // streamer whose account data is null.
        if (perspective == TopGifterPerspective.STREAMER) {
            val account = getAccount().getData()
            if (account != null && account.isPointsHidden) {
                return true
            }
        }
        return false
    }

    private fun loadRanks() {
        // Own rank is only fetched for logged-in viewers
        if (!getAccount.isLoggedIn()) {
            loadRanksOnly()
        } else if (perspective == TopGifterPerspective.STREAMER) {
            loadRanksOnly()
        } else {
            loadRanksAndMyRank()
        }
    }

    private fun loadRanksAndMyRank() {
        viewModelScope.launch(dispatcher.io) {
            setState { copy(status = TopGifterViewState.Status.Loading) }

            // combine waits until both flows have emitted once, then re-emits the latest pair
            // whenever either flow emits. A slow own-rank request therefore holds back the whole
            // list.
            combine(topRanksFlow(), myRankFlow(), ::Pair)
                .collect { (topRankResult, myRankResult) ->
                    processTopRanksAndMyRank(topRankResult, myRankResult)
                }
        }
    }

    private fun loadRanksOnly() {
        viewModelScope.launch(dispatcher.io) {
            setState { copy(status = TopGifterViewState.Status.Loading) }

            // A result that is neither Success nor Error leaves the state as it is.
            topRanksFlow().collect { result ->
                if (result is Result.Success) {
                    if (result.data.isNotEmpty()) {
                        val gifters = result.data.map { toGifter(it) }
                        setState { copy(gifters, status = TopGifterViewState.Status.Idle) }
                    } else {
                        setState { copy(status = TopGifterViewState.Status.Empty) }
                    }
                } else if (result is Result.Error) {
                    setState { copy(status = TopGifterViewState.Status.Error) }
                }
            }
        }
    }

    private fun processTopRanksAndMyRank(
        topRankResult: Result<List<GifterRank>>,
        myRankResult: Result<GifterRank>,
    ) {
        // A failed top-rank request puts the whole screen in Error and drops the own-rank result,
        // even if that result succeeded.
        if (topRankResult is Result.Error) {
            setState { copy(status = TopGifterViewState.Status.Error) }
            return
        }

        val ranks = (topRankResult as Result.Success<List<GifterRank>>).data
        // Zero ranks give null gifters and Empty status. Three ranks give three gifters and Idle
        // status.
        val gifters = if (ranks.isNotEmpty()) ranks.map { toGifter(it) } else null
        val status = if (gifters != null) {
            TopGifterViewState.Status.Idle
        } else {
            TopGifterViewState.Status.Empty
        }
        // Own-rank status is independent of the list. If the own-rank request fails, the top list
        // still shows, with MyRank set to Error.
        val myRankStatus = if (myRankResult is Result.Success) {
            MyRankViewState.Status.Idle
        } else {
            MyRankViewState.Status.Error
        }
        // When the own-rank result carries no data, myRank is null but the state is still
        // published with its status.
        val myRank = myRankResult.getData()?.let { rank ->
            val tier = rank.user.tierLevel?.let { getTier(it) }
            TopGifterMapper.toMyRank(rank, tier)
        }
        val myRankState = MyRankViewState(myRank, myRankStatus)

        setState { copy(gifters, myRankState, status) }
    }

    private fun topRanksFlow(): Flow<Result<List<GifterRank>>> {
        // The range is held in milliseconds but the repository takes seconds. toSeconds truncates,
        // so 90,500 ms becomes 90 s.
        val start = TimeUnit.MILLISECONDS.toSeconds(range.startTimeMillis)
        val end = TimeUnit.MILLISECONDS.toSeconds(range.endTimeMillis)
        return giftRepository.getTopGifterRanks(streamerId, start, end)
    }

    private fun myRankFlow(): Flow<Result<GifterRank>> {
        val start = TimeUnit.MILLISECONDS.toSeconds(range.startTimeMillis)
        val end = TimeUnit.MILLISECONDS.toSeconds(range.endTimeMillis)
        return giftRepository.getMyGifterRank(streamerId, start, end)
    }

    private fun toGifter(rank: GifterRank): TopGifterDataView.Gifter {
        // A gifter with no tier level gets a null tier without any repository call.
        val tier = rank.user.tierLevel?.let { getTier(it) }
        return TopGifterMapper.toGifter(rank, tier)
    }

    // Blocks until the first tier result for the level is available
    private fun getTier(level: Int): UserTier? = runBlocking(dispatcher.io) {
        // This blocks the calling IO coroutine thread once per ranked user that has a tier level,
        // so the lookups for a list run one after another.
        userTierRepository.getUserTier(level).first().getData()
    }

    private fun handleUserAction(action: TopGifterDataView.UserAction) {
        when (action) {
            is TopGifterDataView.UserAction.OpenGifts -> {
                // Only OpenGifts produces an effect. Every other action falls through to the empty
                // branch and does nothing.
                setEffect(TopGifterEffect.OpenGiftBottomSheet)
            }

            else -> {}
        }
    }
}
