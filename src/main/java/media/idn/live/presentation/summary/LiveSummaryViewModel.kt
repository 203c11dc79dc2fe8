/*
 * Builds the summary screen for one live room: it fetches the room detail, copies the room,
 * streamer and statistics into a summary data view, adds the point balance, and publishes the
 * result as view state. Construction dispatches GetSummary at once. A failed room request is sent
 * out as a one-time effect and does not change the state. When isAfterEndLivestream is set, a
 * successful load also fills a separate top-gifter section, which ClickTopGifterRetryButton can
 * reload. Each gifter in that section is enriched with user and streamer tier details, then split
 * into a padded three-entry podium and the remaining list.
 */
package media.idn.live.presentation.summary

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.invoke
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.getData
import media.idn.domain.model.user.streamer.StreamerTier
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.virtualGift.GifterRank
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveStreamingRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository
import media.idn.live.eventTracker.LiveSummaryTracker
import media.idn.live.framework.mapper.topGifter.TopGifterMapper
import media.idn.live.presentation.summary.view.LiveSummaryDataView
import media.idn.live.presentation.summary.view.LiveSummaryTopGifterSectionDataView
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterDataView

/**
 * The initial state is Idle, and isPointsHidden falls back to true when getAccount() returns null,
 * so points start hidden if there is no account.
 */
class LiveSummaryViewModel(
    private val isAfterEndLivestream: Boolean,
    private val roomSlug: String,
    private val liveSummaryRepository: ILiveStreamingRepository,
    private val accountRepository: IAccountRepository,
    private val giftRepository: IVirtualGiftRepository,
    private val streamerTierRepository: IStreamerTierRepository,
    private val userTierRepository: IUserTierRepository,
    getAccount: GetAccount
) : MviViewModel<LiveSummaryIntent, LiveSummaryViewState, LiveSummaryEffect>(
    initialState = LiveSummaryViewState(
        status = LiveSummaryStateStatus.Idle,
        isPointsHidden = getAccount()?.isPointsHidden ?: true,
    )
) {
    init {
        // Loading begins as soon as the view model is created, with no call needed from the
        // screen.
        handleIntent(LiveSummaryIntent.GetSummary(roomSlug))
    }

    override fun handleIntent(intent: LiveSummaryIntent) {
        super.handleIntent(intent)
        when (intent) {
            is LiveSummaryIntent.GetSummary -> {
                // Loading is set before the coroutine starts, so the screen sees Loading before
                // any network result comes back.
                setState { state -> state.copy(status = LiveSummaryStateStatus.Loading) }
                viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                    when (val room = liveSummaryRepository.getLiveRoomDetail(roomId = roomSlug)) {
                        is Result.Success -> {
                            // The room detail must carry roomIdentifier, liveAt and statistic,
                            // because each is forced non-null while building the summary.
                            val summary = LiveSummaryDataView(
                                room = room.data.let { liveRoom ->
                                    LiveSummaryDataView.Room(
                                        slug = liveRoom.slug,
                                        roomIdentifier = liveRoom.roomIdentifier!!,
                                        thumbnail = liveRoom.thumbnail,
                                        title = liveRoom.title,
                                        category = LiveSummaryDataView.Room.Category(
                                            slug = liveRoom.category.slug,
                                            name = liveRoom.category.name,
                                        ),
                                        liveAt = liveRoom.liveAt!!,
                                        liveType = liveRoom.liveType,
                                    )
                                },
                                streamer = room.data.let { liveRoom ->
                                    val streamer = liveRoom.streamer
                                    LiveSummaryDataView.Streamer(
                                        uuid = streamer.uuid,
                                        username = streamer.username,
                                        name = streamer.name,
                                        avatar = streamer.avatar,
                                    )
                                },
                                insight = room.data.let { liveRoom ->
                                    val cacheDate = liveRoom.statistic!!
                                    // A null ticketsSold leaves paidLivestream null, which marks
                                    // the room as not paid; when tickets exist,
                                    // ticketPointsReceived is paired with the sold count.
                                    LiveSummaryDataView.Insight(
                                        duration = cacheDate.duration,
                                        totalViewers = cacheDate.totalViewers,
                                        totalUniqueViewers = cacheDate.totalUniqueViewers,
                                        totalFollowers = cacheDate.totalFollowers,
                                        totalComments = cacheDate.totalComments,
                                        totalGifts = cacheDate.totalGifts,
                                        giftPointsReceived = cacheDate.giftPointsReceived,
                                        paidLivestream = cacheDate.ticketsSold?.let { ticketsSold ->
                                            LiveSummaryDataView.Insight.PaidLivestream(
                                                totalSold = ticketsSold,
                                                totalPoints = cacheDate.ticketPointsReceived,
                                            )
                                        }
                                    )
                                }
                            )
                            // points starts as the raw balance or null. It is replaced by the
                            // combined total only when the balance loads; otherwise it stays null.
                            var points: Int? = loadPointBalance()
                            val balance = points
                            if (balance != null) {
                                // Total points combine received gifts, paid livestream sales and the point balance
                                val totalPoints: Int = summary.insight.let { insight ->
                                    insight.paidLivestream.let { paidLivestream ->
                                        val paidLiveStreamPoint = paidLivestream?.totalPoints ?: 0
                                        // Example: 1200 gift points, a paid livestream worth 300
                                        // points and a balance of 500 give 1200 + 300 + 500 =
                                        // 2000. Without a paid livestream, that term is 0, giving
                                        // 1700.
                                        val gift = insight.giftPointsReceived
                                        gift.plus(paidLiveStreamPoint)
                                            .plus(balance)
                                    }
                                }
                                points = totalPoints
                                // The user property is written in a separate coroutine so it does
                                // not hold up the state update below, and only on the after-end
                                // path.
                                viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                                    if (isAfterEndLivestream) {
                                        IDNFirebaseAnalytics.setUserProperties(listOf("total_point" to totalPoints.toString()))
                                    }
                                }
                            }
                            // pointBalance holds the combined total when the balance loaded. If
                            // the balance request failed, it falls back to 0, not to the gift
                            // points alone.
                            setState { it ->
                                it.copy(
                                    status = LiveSummaryStateStatus.Success,
                                    summary = summary,
                                    pointBalance = points?: 0,
                                )
                            }
                            // The view event is tracked after every successful room load, whether
                            // or not isAfterEndLivestream is set.
                            IDNFirebaseAnalytics.trackEvent(
                                LiveSummaryTracker.ViewSummaryLive(
                                    summary = summary,
                                )
                            )
                            // Top gifters are fetched only after a successful summary, so the
                            // retry intent is the only other way this section loads.
                            if (isAfterEndLivestream) {
                                loadTopGifters()
                            }
                        }

                        is Result.Error -> {
                            // Only an effect is sent here. The state is not updated, so status
                            // stays Loading and no summary is set.
                            sendEffect(
                                LiveSummaryEffect.Error(
                                    code = room.type,
                                    message = room.message,
                                )
                            )
                        }
                    }
                }
            }

            is LiveSummaryIntent.ClickTopGifterRetryButton -> loadTopGifters()
        }

    }

    /**
     * Reads one emission of the balances flow without forcing a sync; single() throws if the flow
     * completes empty or emits more than once. A failed request yields null, which the summary
     * treats as no balance.
     */
    private suspend fun loadPointBalance(): Int? {
        return when (val balance = accountRepository.getBalances(forceSync = false).single()) {
            is Result.Success -> balance.data.getBalance(currency = IDNCurrency.POINTS)
            is Result.Error -> null
        }
    }

    /**
     * Shared by the first load and the retry intent. The section is switched to Loading before the
     * request, so a retry replaces any earlier Error or Success.
     */
    private fun loadTopGifters() {
        setState { state ->
            state.copy(
                topGifterSection = LiveSummaryTopGifterSectionDataView(
                    status = LiveSummaryTopGifterSectionDataView.Status.Loading
                )
            )
        }
        viewModelScope.launchSafely {
            val topGifterSection = when (val result = giftRepository.gifterRanks(roomSlug).single()) {
                is Result.Success -> {
                    // Each gifter is mapped in turn, and every mapping may suspend on up to two
                    // tier lookups, so a long list means many sequential requests.
                    val gifters = result.data
                        .map { gifterRank -> mapGifterRankToDataView(gifterRank) }
                    if (gifters.isEmpty()) {
                        LiveSummaryTopGifterSectionDataView(
                            status = LiveSummaryTopGifterSectionDataView.Status.Empty
                        )
                    } else {
                        // take(3) caps the podium, so placeholderCount ranges from 0 to 2 and is
                        // never negative.
                        val top3 = gifters.take(3)
                        val placeholderCount = 3 - top3.size
                        // Empty slots go last so there are always three podium entries
                        val paddedTop3 = top3 + List<TopGifterDataView.Gifter?>(placeholderCount) { null }
                        // Example: gifters [A, B] are padded to [A, B, null] and become ranks 1, 2
                        // and 3, with rank 3 empty. Five gifters give A, B and C as ranks 1 to 3.
                        val top3DataView = paddedTop3.mapIndexed { index, gifter ->
                            StreamerTopGifterDataView.Top3(rank = index + 1, gifter = gifter)
                        }
                        // Everything after the podium goes to the regular list, which is empty
                        // when there are three or fewer gifters; with five gifters it holds D and
                        // E.
                        val others = gifters.drop(3)
                        LiveSummaryTopGifterSectionDataView(
                            status = LiveSummaryTopGifterSectionDataView.Status.Success(
                                top3 = top3DataView,
                                regular = others,
                            )
                        )
                    }
                }
                is Result.Error -> {
                    // A failed ranking request shows the section as Error, which
                    // ClickTopGifterRetryButton can turn back into a fresh load.
                    LiveSummaryTopGifterSectionDataView(
                        status = LiveSummaryTopGifterSectionDataView.Status.Error
                    )
                }
            }
            setState { state ->
                state.copy(topGifterSection = topGifterSection)
            }
        }
    }

    /**
     * A tier lookup runs only when the gifter's tiers carry a level for it; otherwise null is
     * passed to the mapper for that tier.
     */
    private suspend fun mapGifterRankToDataView(gifterRank: GifterRank): TopGifterDataView.Gifter {
        val userTier = gifterRank.user.tiers?.user?.level?.let { getUserTier(it) }
        val streamerTier = gifterRank.user.tiers?.streamer?.level?.let { getStreamerTierDetail(it) }
        return TopGifterMapper.toDataView(
            gifterRank = gifterRank,
            userTier = userTier,
            streamerTier = streamerTier,
        )
    }

    private suspend fun getStreamerTierDetail(level: Int): StreamerTier? {
        // The gifter's streamer level is used as tierId, and exactly one emission of the result is
        // read and unwrapped with getData().
        return streamerTierRepository.getTierDetail(tierId = level).single().getData()
    }

    private suspend fun getUserTier(level: Int): UserTier? {
        // Same pattern as the streamer tier lookup, keyed by the user tier level.
        return userTierRepository.getTierDetail(level = level).single().getData()
    }
}
