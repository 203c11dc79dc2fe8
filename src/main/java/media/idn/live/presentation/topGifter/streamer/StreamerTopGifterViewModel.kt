/*
 * Loads a room's gifter ranking for a streamer and shows it. It fetches once when the view model
 * is created and again on each LoadTopGifters intent. Before mapping, each ranked gifter gets its
 * optional user and streamer tier details, and the list is then split into a three-slot podium and
 * the remaining ranks. Results reach the screen through setState, while effects carry one-off
 * events such as the impression signal and the request to open the love letter form.
 */
package media.idn.live.presentation.topGifter.streamer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.single
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.user.streamer.StreamerTier
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.virtualGift.GifterRank
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository
import media.idn.live.framework.mapper.topGifter.TopGifterMapper
import media.idn.live.presentation.topGifter.TopGifterDataView

class StreamerTopGifterViewModel(
    private val roomSlug: String,
    private val getAccount: GetAccount,
    private val giftRepository: IVirtualGiftRepository,
    private val streamerTierRepository: IStreamerTierRepository,
    private val userTierRepository: IUserTierRepository,
) : MviViewModel<StreamerTopGifterIntent, StreamerTopGifterViewState, StreamerTopGifterEffect>(
    StreamerTopGifterViewState(
        // The love button stays enabled when no remote config is available (the love letter
        // interactor here has no switch of its own).
        isLoveButtonEnabled = true,
        status = StreamerTopGifterViewState.Status.Idle,
    )
) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The first load starts at construction, so the screen needs no intent of its own to fill
     * itself.
     */
    init {
        handleIntent(StreamerTopGifterIntent.LoadTopGifters)
    }

    /**
     * The base handler runs first for every intent, before the branch for that intent.
     */
    override fun handleIntent(intent: StreamerTopGifterIntent) {
        super.handleIntent(intent)
        when (intent) {
            is StreamerTopGifterIntent.LoadTopGifters -> {
                // This is applied before the job launches, so this state change comes ahead of any
                // fetch result.
                setState { StreamerTopGifterStateReducer(0)(it) }

                launchJob(viewModelScope) {
                    // single() expects the flow to emit exactly one value and throws if it
                    // completes empty or emits more than one.
                    when (val result = giftRepository.gifterRanks(roomSlug).single()) {
                        is Result.Success -> {
                            // map is inline, so each gifter's tier lookups run one after another
                            // inside this coroutine before the next gifter is mapped.
                            val data = result.data.map { mapGifterRankToDataView(it) }
                            if (data.isEmpty()) {
                                setState { StreamerTopGifterStateReducer(1)(it) }
                            } else {
                                val top3 = run {
                                    val top3Data = data.take(3)
                                    // Pads the podium with empty slots after the ranked gifters.
                                    val filled =
                                        top3Data + List(3 - top3Data.size) { null }
                                    // Slots always number 1 to 3 by position; with two gifters the
                                    // list is [g1, g2, null], so g1 is rank 1 and g2 rank 2.
                                    filled.mapIndexed { index, gifter ->
                                        StreamerTopGifterDataView.Top3(
                                            rank = index + 1,
                                            gifter = gifter
                                        )
                                    }
                                }
                                // Everything past the podium goes here; with five gifters the
                                // podium holds g1 to g3 and this list is [g4, g5], and with three
                                // or fewer gifters it is empty.
                                val regularRanks = data.drop(3)
                                setState {
                                    copy(
                                        top3 = top3,
                                        regularRanks = regularRanks,
                                        status = StreamerTopGifterViewState.Status.Idle
                                    )
                                }
                                // This is sent only after the populated state is set, never for an
                                // empty or failed result.
                                sendEffect(StreamerTopGifterEffect.TriggerOnImpressed)
                            }
                        }

                        is Result.Error -> {
                            setState { StreamerTopGifterStateReducer(2)(it) }
                        }
                    }
                }
            }

            is StreamerTopGifterIntent.ClickLove -> {
                // This only emits an effect carrying the gifter name and leaves the state
                // unchanged.
                sendEffect(StreamerTopGifterEffect.OpenLoveLetterForm(intent.gifterName))
            }
        }
    }

    private suspend fun mapGifterRankToDataView(rank: GifterRank): TopGifterDataView.Gifter {
        // A tier lookup happens only when the gifter has that level; otherwise the tier passed to
        // the mapper is null.
        val userTier = rank.user.tiers?.user?.level?.let { getUserTier(it) }
        val streamerTier = rank.user.tiers?.streamer?.level?.let { getStreamerTierDetail(it) }
        return TopGifterMapper.toDataView(
            gifterRank = rank,
            userTier = userTier,
            streamerTier = streamerTier,
        )
    }

    /**
     * Like the ranking fetch, each tier fetch waits for exactly one emission from the repository
     * flow.
     */
    private suspend fun getUserTier(level: Int): UserTier? = userTierRepository.getTierDetail(level).single().getData()

    private suspend fun getStreamerTierDetail(level: Int): StreamerTier? = streamerTierRepository.getTierDetail(level).single().getData()
}
