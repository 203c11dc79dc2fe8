/*
 * Loads livestream insight figures for a time window and turns them into screen state. The view
 * model starts in Loading and seeds filterData with a "today" window. Each GetInsightData intent
 * cancels the running request and launches a new one on the IO dispatcher. That request sets
 * Loading and then collects the repository flow. Each success is mapped to a data view, with tier
 * lookups for every top gifter, and posted as Success together with its filter. Each error posts
 * Error state and then sends an error effect.
 */
package media.idn.live.presentation.creatorMenu.insight

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.user.LivestreamInsight
import media.idn.domain.model.user.streamer.StreamerTier
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.live.presentation.creatorMenu.filter.HistoryFilterDataView
import media.idn.live.presentation.creatorMenu.filter.HistoryFilterType

class LiveCreatorInsightViewModel(
    private val streamerTierRepository: IStreamerTierRepository,
    private val userRepository: IUserRepository,
    private val userTierRepository: IUserTierRepository
) : MviViewModel<LiveCreatorInsightIntent, LiveCreatorInsightViewState, LiveCreatorInsightEffect>(
    initialState = LiveCreatorInsightViewState(
        stateStatus = LiveCreatorInsightViewState.Status.Loading
    )
) {

    /**
     * Current filter, seeded in init with today's window so it holds a value before any intent
     * arrives.
     */
    val filterData = MutableLiveData<HistoryFilterDataView>()

    /**
     * Latest insight request, kept so the next GetInsightData can cancel it before starting
     * another.
     */
    private var insightJob: Job? = null

    init {
        // Default filter: from the start of today until now, in seconds
        if (filterData.value == null) {
            // Captured before the calendar is rewound below, so the same instant gives both ends
            // of the window.
            val now = Calendar.getInstance()
            // End of the default window, taken before the calendar is moved to midnight.
            val nowInSeconds = now.timeInMillis / 1000
            // Rewinds the calendar to 00:00:00 local time. Milliseconds are left as they were, but
            // dividing by 1000 drops them. For example, at 14:30:15.250 the window runs from today
            // 00:00:00 to 14:30:15.
            now.set(
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH),
                0,
                0,
                0
            )
            val start = now.timeInMillis / 1000
            filterData.value = HistoryFilterDataView(
                startDateInSeconds = start,
                endDateInSeconds = nowInSeconds,
                filterType = HistoryFilterType.FILTER_TODAY
            )
        }
    }

    private suspend fun getStreamerTierDetail(
        level: Int
    ): StreamerTier? {
        // single() suspends until the flow completes and throws if it emitted no value or more
        // than one.
        return streamerTierRepository.getTierDetail(level)
            .single().getData()
    }

    private suspend fun getUserTierDetail(
        level: Int
    ): UserTier? {
        return userTierRepository.getTierDetail(level).single().getData()
    }

    override fun handleIntent(
        intent: LiveCreatorInsightIntent
    ) {
        super.handleIntent(intent)
        when (intent) {
            is LiveCreatorInsightIntent.GetInsightData -> {
                // Cancels the previous fetch first, so a slow older request is stopped rather than
                // left running beside the new one.
                insightJob?.cancel()
                insightJob = viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                    getInsight(intent.filter)
                }
            }
        }
    }

    private suspend fun getInsight(
        filter: HistoryFilterDataView
    ) {
        setState {
            LiveCreatorInsightStateUpdater.Loading().update(this)
        }
        // Every emitted result is handled, so a flow that emits several times updates the state
        // each time.
        userRepository.getLivestreamInsight(filter.startDateInSeconds, filter.endDateInSeconds).collect { result ->
            handleResult(result, filter)
        }
    }

    private suspend fun handleResult(
        result: Result<LivestreamInsight>,
        filter: HistoryFilterDataView
    ) {
        when (result) {
            is Result.Success -> {
                val statistic = result.data.statistic
                // The gifter list starts empty and stays empty when the response has no
                // topGifters.
                var data = LiveCreatorInsightDataView(
                    statistic.liveDuration,
                    statistic.percentDuration,
                    statistic.totalFollowers,
                    statistic.percentFollowers,
                    statistic.totalUniqueViewers,
                    statistic.percentUniqueViewers,
                    statistic.totalGifts,
                    statistic.percentGifts,
                    statistic.totalLivestream,
                    statistic.percentLivestream,
                    statistic.totalIdnPoints,
                    statistic.percentPoints,
                    statistic.totalViewers,
                    statistic.percentViewers,
                    statistic.totalComments,
                    statistic.percentComments,
                    statistic.totalGiftPoints,
                    statistic.percentGiftPoints,
                    statistic.totalTicketsSold,
                    statistic.percentTicketsSold,
                    statistic.totalTicketsPoints,
                    statistic.percentTicketsPoints,
                    listOf()
                )
                // Each gifter's tier lookups run one after another inside map. Each one suspends
                // on its repository call before the next gifter is handled.
                result.data.topGifters?.let {
                    data = data.copy(topGifters = it.map { gifter ->
                        val userTierDetail =
                            gifter.tiers?.user?.level?.let { getUserTierDetail(it) }
                        // A gifter with no streamer level gets null here, and the badge below
                        // falls back to the user tier values.
                        val streamerTierDetail = gifter.tiers?.streamer?.level?.let {
                            getStreamerTierDetail(it)
                        }
                        // The avatar frame comes only from the user tier. A badge is built only
                        // when a user tier detail was found, even if a streamer tier detail
                        // exists.
                        LiveCreatorInsightDataView.Gifter(
                            gifter.uuid,
                            gifter.name,
                            gifter.imageUrl,
                            userTierDetail?.avatarFrame,
                            gifter.isFollow,
                            gifter.totalGold,
                            gifter.totalPoint,
                            userTierDetail?.let { tier ->
                                // Streamer tier values take precedence over the user tier ones
                                LiveCreatorInsightDataView.Badge(
                                    streamerTierDetail?.name ?: tier.name,
                                    streamerTierDetail?.icon ?: tier.icon,
                                    streamerTierDetail?.color?.badgeColor ?: tier.colors.badge,
                                    streamerTierDetail?.color?.badgeStrokeColor
                                        ?: tier.colors.badgeStroke
                                )
                            }
                        )
                    })
                }
                // The filter is passed with the data so the state reflects the window these
                // figures belong to.
                setState {
                    LiveCreatorInsightStateUpdater.Success(data, filter).update(this)
                }
            }

            is Result.Error -> {
                setState {
                    LiveCreatorInsightStateUpdater.Error().update(this)
                }
                // Sent after the Error state is set and carries the error's type and message for
                // one-off handling.
                sendEffect(LiveCreatorInsightEffect.Error(result.type, result.message))
            }
        }
    }
}
