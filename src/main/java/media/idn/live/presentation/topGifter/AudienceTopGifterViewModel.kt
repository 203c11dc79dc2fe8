/*
 * Loads a live room's top-gifter leaderboard and publishes it as MVI view state, and for logged-in
 * viewers it also loads their own rank. Each domain GifterRank is mapped to view data, with user
 * and streamer tier details fetched one rank at a time. The init block sends the load intent, and
 * handleIntent then picks one of two paths based on login state. A logged-in viewer gets both
 * lists paired through zip. A guest gets a single leaderboard read. The click intent only emits a
 * one-off effect that opens the gift sheet.
 */
package media.idn.live.presentation.topGifter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.virtualGift.GifterRank
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository
import media.idn.live.framework.mapper.topGifter.TopGifterMapper

class AudienceTopGifterViewModel(
    private val roomSlug: String,
    private val getAccount: GetAccount,
    private val giftRepository: IVirtualGiftRepository,
    private val streamerTierRepository: IStreamerTierRepository,
    private val userTierRepository: IUserTierRepository,
) : MviViewModel<TopGifterIntent, TopGifterViewState, TopGifterEffect>(
    initialState = TopGifterViewState(topStatus = TopGifterViewState.Status.Idle),
) {

    init {
        // Loading starts as soon as the ViewModel is built, so the screen does not have to send
        // the first intent.
        handleIntent(TopGifterIntent.LoadTopGifter)
    }

    override fun handleIntent(intent: TopGifterIntent) {
        super.handleIntent(intent)
        when (intent) {
            is TopGifterIntent.LoadTopGifter -> {
                // Only this branch requests myRank, so guests never get a MyRankViewState written
                // by this class.
                if (getAccount.isLoggedIn()) {
                    viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                        setState { updateTopStatus { TopGifterViewState.Status.Loading } }
                        val topRanksFlow = giftRepository.gifterRanks(roomSlug)
                        val myRankFlow = giftRepository.myRank(roomSlug)
                        // zip pairs the nth emission of each flow and stops when the shorter flow
                        // ends. Each pair rebuilds the leaderboard and the viewer's rank together
                        // in one state update.
                        topRanksFlow.zip(myRankFlow) { topRanks, myRank -> topRanks to myRank }
                            .collect { (topRanks, myRank) ->
                                processTopRanksAndMyRank(topRanks, myRank)
                            }
                    }
                } else {
                    launchJob(viewModelScope) {
                        setState { updateTopStatus { TopGifterViewState.Status.Loading } }
                        // single() throws unless the flow emits exactly one value, so the guest
                        // path reads only one leaderboard result.
                        when (val response = giftRepository.gifterRanks(roomSlug).single()) {
                            is Result.Success -> {
                                val rawRanks = response.data
                                if (rawRanks.isEmpty()) {
                                    setState { updateTopStatus { TopGifterViewState.Status.Empty } }
                                } else {
                                    // Ranks are mapped in order, and each rank can trigger up to
                                    // two tier lookups. Ten ranks can therefore mean twenty
                                    // repository calls.
                                    val topRanks = rawRanks.map { gifterRank ->
                                        mapGifterRankToDataView(gifterRank)
                                    }
                                    setState { copy(topRanks = topRanks, topStatus = TopGifterViewState.Status.Idle) }
                                }
                            }

                            is Result.Error -> {
                                setState { updateError(response) }
                            }
                        }
                    }
                }
            }

            is TopGifterIntent.ClickActionButton -> {
                // OpenGifts is the only action handled here, and it sends an effect without
                // changing state.
                when (intent.action) {
                    is TopGifterDataView.UserAction.OpenGifts -> {
                        sendEffect(TopGifterEffect.OpenGiftBottomSheet)
                    }
                }
            }
        }
    }

    private suspend fun processTopRanksAndMyRank(
        rawRanksResponse: Result<List<GifterRank>>,
        myRankResponse: Result<GifterRank?>,
    ) {
        when (rawRanksResponse) {
            is Result.Success -> {
                val rawRanks = rawRanksResponse.data
                // An empty list is stored as null, so topRanks in state is cleared rather than
                // kept from an earlier emission.
                val topRanks = if (rawRanks.isEmpty()) {
                    null
                } else {
                    rawRanks.map { mapGifterRankToDataView(it) }
                }
                val topStatus = if (topRanks.isNullOrEmpty()) {
                    TopGifterViewState.Status.Empty
                } else {
                    TopGifterViewState.Status.Idle
                }
                // A failed myRank response does not block the leaderboard. The leaderboard still
                // shows, and only the rank section is marked Error.
                val myRankStatus = if (myRankResponse is Result.Success) {
                    MyRankViewState.Status.Idle
                } else {
                    MyRankViewState.Status.Error
                }
                val myRank = myRankResponse.getData()?.let { myRankData ->
                    TopGifterDataView.MyRank(
                        user = mapGifterRankToDataView(myRankData),
                        // Only the "virtual-gift" action type opens the gift sheet
                        action = myRankData.action?.let {
                            // For example, an action of type "virtual-gift" with message "Send a
                            // gift" becomes OpenGifts("Send a gift"). Any other type leaves the
                            // action null.
                            if (it.type == "virtual-gift") {
                                TopGifterDataView.UserAction.OpenGifts(it.message)
                            } else {
                                null
                            }
                        },
                        hint = myRankData.hint,
                    )
                }

                setState {
                    copy(
                        topRanks = topRanks,
                        topStatus = topStatus,
                        myRank = MyRankViewState(
                            myRank = myRank,
                            status = myRankStatus,
                        ),
                    )
                }
            }

            is Result.Error -> {
                // When the leaderboard fails, the myRank result in the same pair is dropped
                // without being shown.
                setState { updateError(rawRanksResponse) }
            }
        }
    }

    private suspend fun mapGifterRankToDataView(
        rankData: GifterRank,
    ): TopGifterDataView.Gifter {
        // If tiers, user or level is null, no lookup is made and the mapper receives a null tier.
        // The same rule applies to the streamer tier below.
        val userTier = rankData.user.tiers?.user?.level?.let {
            getUserTier(it)
        }
        val streamerTier = rankData.user.tiers?.streamer?.level?.let {
            getStreamerTierDetail(it)
        }

        return TopGifterMapper.toDataView(
            gifterRank = rankData,
            userTier = userTier,
            streamerTier = streamerTier,
        )
    }

    /**
     * The tier flow must emit exactly one value, and getData then unwraps that result for the
     * mapper.
     */
    private suspend fun getUserTier(level: Int) = userTierRepository
        .getTierDetail(level)
        .single()
        .getData()

    private suspend fun getStreamerTierDetail(level: Int) = streamerTierRepository
        .getTierDetail(level)
        .single()
        .getData()
}
