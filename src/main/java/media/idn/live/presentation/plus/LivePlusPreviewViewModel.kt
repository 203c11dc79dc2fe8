/*
 * Drives a screen that previews a paid live room. It fetches the room by slug, resolves the
 * streamer tier, and combines the account, gold balance and any transaction into one screen
 * status. User actions arrive as intents in handleIntent, which updates state with setState, sends
 * one-shot effects with sendEffect for navigation, dialogs and errors, and logs analytics events.
 * Ordering a ticket chains an order request with a subscription to transaction updates. A
 * scheduled room is polled once a minute through roomCheckJob until the room is live or no longer
 * scheduled. mapStates is where a loaded room gets its purchase status, so preview loads, polls
 * and balance refreshes all pass through it.
 */
package media.idn.live.presentation.plus

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.getData
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LivePlusTransactionProcess
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveStreamer
import media.idn.domain.model.live.LiveType
import media.idn.domain.model.user.streamer.StreamerTier
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILivePlusRepository
import media.idn.domain.repository.live.ILiveRepository
import media.idn.domain.repository.live.ILiveRoomActivityRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.live.eventTracker.LivePlusPreviewTracker
import media.idn.live.framework.mapper.plus.LivePlusPreviewMapper
import media.idn.live.presentation.plus.LivePlusPreviewDataView.Room
import media.idn.live.presentation.plus.LivePlusPreviewViewState.Status

/**
 * The slug is the room key for every preview request, for the transaction page effects and for the
 * reminder call. Ordering a ticket and opening the live room use the room's own slug from the
 * response instead.
 */
class LivePlusPreviewViewModel(
    private val slug: String,
    private val getAccount: GetAccount,
    private val accountRepository: IAccountRepository,
    private val livePlusRepository: ILivePlusRepository,
    private val liveRoomActivityRepository: ILiveRoomActivityRepository,
    private val streamerTierRepository: IStreamerTierRepository,
    private val liveRepository: ILiveRepository,
    private val liveRoomRepository: ILiveRoomRepository,
) : MviViewModel<
        LivePlusPreviewIntent,
        LivePlusPreviewViewState,
        LivePlusPreviewEffect
        >(
    initialState = LivePlusPreviewViewState(
        status = Status.Idle
    )
) {

    // Holds the coroutine that runs checkRoomPeriodically, so a new countdown, or a live or ended
    // result, can cancel it. Each scheduled poll replaces it with the next job.
    private var roomCheckJob: Job? = null
    private var isPolling = false

    init {
        // Loading starts at construction, so the screen needs no intent to fetch its first data.
        loadPreview()
    }

    private suspend fun getStreamerTierDetail(level: Int): StreamerTier? {
        // single() takes the one emitted result and throws if the flow ends empty or emits more
        // than once. getData() then unwraps that result as the tier.
        return streamerTierRepository.getTierDetail(level).single().getData()
    }

    private suspend fun mapStates(room: Room) {
        // Being lazy, the pending check runs only in the branch that has a transaction. A
        // transaction with any other status counts as Purchased.
        val status by lazy {
            if (room.transaction?.status == LivePlusTransaction.Status.PENDING) {
                Status.TransactionPending
            } else {
                Status.Purchased
            }
        }
        when {
            // A logged-in viewer with a transaction gets TransactionPending or Purchased, and the
            // stored gold balance is left unchanged. Only viewers without a transaction fetch
            // their gold.
            getAccount.isLoggedIn() -> {
                room.transaction?.let {
                    setState {
                        copy(
                            room = room,
                            status = status
                        )
                    }
                } ?: run {
                    // The balance is fetched again on every call. The BalanceError(false) effect
                    // that follows reports no balance error, after the BalanceError(true) sent by
                    // RefreshGoldBalance.
                    val balance = loadGoldBalance()
                    sendEffect(LivePlusPreviewEffect.BalanceError(hasError = false))
                    // A room with an audience quota of 0 is shown as Purchased instead of offering
                    // a ticket.
                    if (room.audienceQuota != 0) {
                        setState {
                            copy(
                                room = room,
                                goldBalance = balance,
                                status = if (balance != null && balance < room.price.amount) {
                                    // With a balance of 40 and a price of 50 the status is
                                    // GoldInsufficient; with 50 and 50 it is TicketAvailable. A
                                    // failed balance load gives null and also leads to
                                    // TicketAvailable.
                                    Status.GoldInsufficient
                                } else {
                                    Status.TicketAvailable
                                }
                            )
                        }
                    } else {
                        setState {
                            copy(
                                room = room,
                                goldBalance = balance,
                                status = Status.Purchased
                            )
                        }
                    }
                }
            }

            else -> setState {
                // Guests always have goldBalance cleared, whatever the room's transaction.
                copy(
                    room = room,
                    goldBalance = null,
                    status = Status.Guest
                )
            }
        }
    }

    private suspend fun loadGoldBalance(): Int? {
        // Any error from the balance request becomes null instead of failing the load.
        return when (val result = accountRepository.getBalances(true).single()) {
            is Result.Success -> result.data.getBalance(currency = IDNCurrency.GOLD)

            is Result.Error -> null
        }
    }

    // The status becomes Loading before the request is launched. Every reload from Refresh,
    // LoggedIn, TopUpSuccess, an order failure or an expired countdown therefore resets the screen
    // to Loading first.
    private fun loadPreview() {
        setState {
            copy(status = Status.Loading)
        }
        launchJob {
            when (val result = livePlusRepository.preview(slug).single()) {
                is Result.Error -> {
                    // On failure only the Error effect is sent. The status stays Loading and the
                    // previous room is kept.
                    sendEffect(
                        LivePlusPreviewEffect.Error(
                            type = result.type,
                            title = result.title,
                            message = result.message
                        )
                    )
                }

                is Result.Success -> {
                    var tierDetail: StreamerTier? = null
                    // The tier detail is requested only when the response has a streamer tier;
                    // otherwise the mapper gets null.
                    result.data.streamer.tiers?.streamer?.let {
                        tierDetail = getStreamerTierDetail(it.level)
                    }
                    val room = LivePlusPreviewMapper.toDataView(result.data, tierDetail)
                    mapStates(room)
                    // Tracking runs after mapStates, in a separate coroutine on the main
                    // dispatcher, and reads currentState. It reports whatever room and status are
                    // current when it runs.
                    viewModelScope.launch(IDNCoroutineDispatcher.mainDispatcher) {
                        currentState.room?.let { room ->
                            IDNFirebaseAnalytics.trackEvent(
                                LivePlusPreviewTracker.PreviewLive(
                                    dataView = room,
                                    status = currentState.status
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // One poll reloads the room, remaps its status and then decides whether to poll again. A
    // failed request returns without launching the next job, so polling stops there.
    private suspend fun checkRoomPeriodically() {
        when (val result = livePlusRepository.preview(slug).single()) {
            is Result.Error -> return

            is Result.Success -> {
                var tierDetail: StreamerTier? = null
                result.data.streamer.tiers?.streamer?.let {
                    tierDetail = getStreamerTierDetail(it.level)
                }
                val room = LivePlusPreviewMapper.toDataView(result.data, tierDetail)
                // The scheduled time is moved back by one before mapping. A missing value becomes
                // -1, and 1000 becomes 999.
                val transformedRoom =
                    room.copy(
                        scheduledAt = (
                                room.scheduledAt ?: 0L
                                ).minus(1)
                    )
                mapStates(transformedRoom)
                when (transformedRoom.status) {
                    LiveRoomStatus.SCHEDULED -> {
                        // Waits one minute, then starts the next poll as a new job stored in
                        // roomCheckJob. The chain goes on as long as each response is still
                        // SCHEDULED.
                        delay(1.minutes.inWholeMilliseconds)
                        roomCheckJob = launchJob { checkRoomPeriodically() }
                    }

                    LiveRoomStatus.LIVE -> {
                        // A live room ends polling and opens the live room with the slug from the
                        // response.
                        roomCheckJob?.cancel()
                        roomCheckJob = null
                        sendEffect(LivePlusPreviewEffect.OpenLiveRoom(transformedRoom.slug))
                    }

                    else -> {
                        // Any other status, including null, stops polling without navigating.
                        roomCheckJob?.cancel()
                        roomCheckJob = null
                    }
                }
            }
        }
    }

    // Maps the given room as LIVE, so the purchase-status rules run on it, and then opens the live
    // room. No request is made.
    internal suspend fun notifyWhenRoomIsLive(room: Room) {
        val transformedRoom = room.copy(status = LiveRoomStatus.LIVE)
        mapStates(transformedRoom)
        sendEffect(LivePlusPreviewEffect.OpenLiveRoom(transformedRoom.slug))
    }

    // Every intent reaches super.handleIntent after its branch, except Share and
    // CloseInAppPurchase when there is no room. Coroutines launched inside a branch may finish
    // after that call.
    override fun handleIntent(intent: LivePlusPreviewIntent) {
        when (intent) {
            is LivePlusPreviewIntent.Login -> sendEffect(
                LivePlusPreviewEffect.StartLoginFlow
            )

            is LivePlusPreviewIntent.LoggedIn -> loadPreview()
            is LivePlusPreviewIntent.ClickTopUp -> {
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LivePlusPreviewTracker.ClickTopUp(room)
                    )
                }
                sendEffect(LivePlusPreviewEffect.OpenTopUpBottomSheet)
            }

            is LivePlusPreviewIntent.Refresh -> loadPreview()
            is LivePlusPreviewIntent.ClickWatchLive -> {
                // Both tracking and navigation need a room; without one, clicking to watch does
                // nothing here.
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LivePlusPreviewTracker.ClickLive(room)
                    )
                }
                currentState.room?.let {
                    sendEffect(LivePlusPreviewEffect.OpenLiveRoom(it.slug))
                }
            }

            // A bought ticket of a room still to come: the viewer is reminded when it starts.
            is LivePlusPreviewIntent.ClickRemindMe -> launchJob {
                // setPlusRoomReminder gets both repositories and this view model's slug. An error
                // result is shown with its type, title and message; any other result sends
                // ReminderToggled.
                val result = setPlusRoomReminder(liveRoomRepository, liveRepository, slug)
                sendEffect(if (result is Result.Error) LivePlusPreviewEffect.Error(result.type, result.title, result.message) else LivePlusPreviewEffect.ReminderToggled)
            }

            is LivePlusPreviewIntent.ShowProfileBottomSheet -> {
                sendEffect(LivePlusPreviewEffect.ShowProfileBottomSheet(uuid = intent.uuid))
            }

            is LivePlusPreviewIntent.ClickOrderTicket -> {
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LivePlusPreviewTracker.BuyTicket(
                            dataView = room,
                            status = currentState.status
                        )
                    )
                }
                // BuyingTicket is set before the coroutine starts, so the order request runs while
                // that status is shown.
                setState { copy(status = Status.BuyingTicket) }
                launchJob {
                    // Both the room and its slug must be present. If either is null, the coroutine
                    // ends and the status stays BuyingTicket.
                    currentState.room?.let { room ->
                        room.slug?.let { roomSlug ->
                            when (val result = livePlusRepository.orderTicket(
                                slug = roomSlug
                            ).single()) {
                                is Result.Error -> {
                                    // On failure the status drops to Loading. The system message
                                    // is compared exactly with "insufficient remaining quantity"
                                    // to choose the sold-out effect over a generic error, and
                                    // either way loadPreview reloads the room.
                                    setState { copy(status = Status.Loading) }
                                    if (result.systemMessage == "insufficient remaining quantity") {
                                        sendEffect(
                                            LivePlusPreviewEffect.InsufficientTicket(
                                                title = result.title,
                                                message = result.message
                                            )
                                        )
                                    } else {
                                        sendEffect(
                                            LivePlusPreviewEffect.Error(
                                                type = result.type,
                                                title = result.title,
                                                message = result.message
                                            )
                                        )
                                    }
                                    loadPreview()
                                }

                                is Result.Success -> {
                                    // On success, a subscription to transaction updates is
                                    // registered first, and OrderedTicket with the returned order
                                    // data is set after it. Subscription errors are logged and
                                    // shown as a server error.
                                    livePlusRepository.subscribeToTransaction(
                                        transactionId = slug,
                                        onError = {
                                            ErrorLoggingFunction(this@LivePlusPreviewViewModel, 0)("onIdnlivePlusEvent", it)
                                            sendEffect(
                                                LivePlusPreviewEffect.Error(
                                                    type = ResultError.SERVER,
                                                    title = null,
                                                    message = null
                                                )
                                            )
                                        }
                                    ) { process: LivePlusTransactionProcess? ->
                                        process?.let {
                                            // Updates for any order id other than the current
                                            // state's transaction are ignored. A matching update
                                            // first sets Loading.
                                            if (it.order.id == currentState.transaction?.id) {
                                                setState { copy(status = Status.Loading) }
                                                // Only SUCCESS and FAILED send an effect; any other
                                                // order status leaves the screen at Loading.
                                                when (it.order.status) {
                                                    LivePlusTransactionProcess.Order.Status.SUCCESS -> {
                                                        sendEffect(
                                                            LivePlusPreviewEffect.OpenTransactionPage(
                                                                slug = slug,
                                                                transactionStatus = LivePlusTransaction.Status.SUCCESS
                                                            )
                                                        )
                                                    }

                                                    LivePlusTransactionProcess.Order.Status.FAILED -> {
                                                        // A failure that carries a user message is shown as
                                                        // an insufficient ticket with that message's title
                                                        // and text. Without one, a generic server error is
                                                        // sent.
                                                        it.userMessage?.let { message ->
                                                            sendEffect(
                                                                LivePlusPreviewEffect.InsufficientTicket(
                                                                    title = message.title,
                                                                    message = message.message
                                                                )
                                                            )
                                                        }
                                                            ?: run {
                                                                sendEffect(
                                                                    LivePlusPreviewEffect.Error(
                                                                        type = ResultError.SERVER,
                                                                        title = null,
                                                                        message = null
                                                                    )
                                                                )
                                                            }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    setState { copy(status = Status.OrderedTicket(result.data)) }
                                }
                            }
                        }
                    }
                }
            }

            is LivePlusPreviewIntent.ClickCheckTransactionStatus -> {
                // Opens the transaction page as PENDING without checking the current state.
                sendEffect(
                    LivePlusPreviewEffect.OpenTransactionPage(
                        slug = slug,
                        transactionStatus = LivePlusTransaction.Status.PENDING
                    )
                )
            }

            is LivePlusPreviewIntent.TransactionCountdownCompleted -> {
                // RefreshingTicket is set first. A transaction whose status is not VOID then opens
                // the transaction page with that status; for example, SUCCESS opens it as SUCCESS.
                setState { copy(status = Status.RefreshingTicket) }
                currentState.transaction?.let { transaction ->
                    transaction.status
                        .takeUnless { transactionStatus ->
                            transactionStatus == LivePlusTransaction.Status.VOID
                        }?.let { status ->
                            sendEffect(
                                LivePlusPreviewEffect.OpenTransactionPage(
                                    slug = slug,
                                    transactionStatus = status
                                )
                            )
                        } ?: run {
                        // A VOID transaction ends the same way as a missing one: a generic server
                        // error followed by a reload.
                        sendEffect(
                            LivePlusPreviewEffect.Error(
                                type = ResultError.SERVER,
                                title = null,
                                message = null
                            )
                        )
                        loadPreview()
                    }
                } ?: run {
                    sendEffect(
                        LivePlusPreviewEffect.Error(
                            type = ResultError.SERVER,
                            title = null,
                            message = null
                        )
                    )
                    loadPreview()
                }
            }

            is LivePlusPreviewIntent.RefreshGoldBalance -> {
                // BalanceError(true) is sent first. The room is then remapped, which reloads the
                // gold balance and sends BalanceError(false) for a logged-in viewer without a
                // transaction. Without a room, nothing is remapped.
                sendEffect(LivePlusPreviewEffect.BalanceError(hasError = true))
                launchJob {
                    currentState.room?.let { mapStates(it) }
                }
            }

            is LivePlusPreviewIntent.Share -> {
                // Share needs a room. Returning here also skips super.handleIntent at the end of
                // this method.
                val room = currentState.room ?: return
                // The preview room is converted into a LiveRoom for the share sheet. Fields the
                // preview lacks are filled with null, false, zero or fixed values, and the plus
                // block carries the quota, price and transaction.
                val transformedRoom = LiveRoom(
                    slug = room.slug,
                    roomIdentifier = null,
                    chatRoomId = null,
                    title = room.title,
                    thumbnail = room.coverUrl,
                    totalViewers = 0,
                    liveAt = room.liveAt,
                    endAt = null,
                    scheduledAt = room.scheduledAt,
                    category = LiveCategory(
                        slug = "",
                        name = "",
                        isLockedCategory = false
                    ),
                    entity = null,
                    streamer = LiveStreamer(
                        uuid = room.streamer.uuid,
                        username = room.streamer.username,
                        name = room.streamer.name,
                        avatar = room.streamer.avatar,
                        isFollowing = false
                    ),
                    statistic = null,
                    status = null,
                    isNotified = null,
                    playbackUrl = null,
                    liveType = LiveType.PERSONAL,
                    plus = LiveRoom.Plus(
                        audienceQuota = room.audienceQuota,
                        price = LiveRoom.Plus.Price(
                            amount = room.price.amount,
                            currency = room.price.currency
                        ),
                        transaction = room.transaction
                    ),
                    duration = null,
                    isObs = false
                )
                sendEffect(LivePlusPreviewEffect.ShowShareBottomSheet(transformedRoom))
            }

            is LivePlusPreviewIntent.TopUpDialogDisplayed -> {
                // Top Up
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LivePlusPreviewTracker.ViewTopUp(
                            dataView = room
                        )
                    )
                }
            }

            is LivePlusPreviewIntent.OnOpenInAppPurchase -> {
                // Click Package
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LivePlusPreviewTracker.ClickBuy(
                            dataView = room,
                            gold = intent.goldPackage,
                            position = intent.position
                        )
                    )
                }
                // A package click logs two events: ClickBuy with the package and position, then
                // ViewInAppPurchase with the package's pricing. Neither is logged without a room.
                val pricing = intent.goldPackage.pricing
                // Purchase
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LivePlusPreviewTracker.ViewInAppPurchase(
                            dataView = room,
                            goldPricing = pricing
                        )
                    )
                }
            }

            is LivePlusPreviewIntent.TopUpSuccess -> {
                // Waits 500 milliseconds in viewModelScope before reloading, so the new balance
                // and status come from a fresh preview load.
                viewModelScope.launch {
                    delay(500)
                    loadPreview()
                }
            }

            is LivePlusPreviewIntent.PaymentSuccess -> {
                // Top Up Success
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LivePlusPreviewTracker.TopUpSuccess(
                            dataView = room,
                            gold = intent.goldPackage,
                            position = intent.position
                        )
                    )
                }
            }

            is LivePlusPreviewIntent.CloseInAppPurchase -> {
                // Without a room nothing is tracked, and the return skips super.handleIntent.
                val room = currentState.room ?: return
                IDNFirebaseAnalytics.trackEvent(
                    LivePlusPreviewTracker.CloseInAppPurchase(
                        dataView = room,
                        transaction = intent.transaction,
                        purchaseSource = intent.source
                    )
                )
            }

            is LivePlusPreviewIntent.ScheduleCountdownFinished -> {
                // Any stored poll job is canceled before a new chain starts, so repeated countdown
                // completions do not stack poll chains.
                roomCheckJob?.cancel()
                roomCheckJob = launchJob { checkRoomPeriodically() }
            }

            is LivePlusPreviewIntent.ClickSupport -> {
                // The support screen opens only when the account repository returns account data.
                accountRepository.getAccount().getData()?.let {
                    sendEffect(
                        LivePlusPreviewEffect.OpenTalkToUs(it)
                    )
                }
            }
        }

        super.handleIntent(intent)
    }

    override fun onCleared() {
        super.onCleared()
        // Both repository subscriptions are released when the view model is cleared, including the
        // transaction subscription registered after a ticket order.
        livePlusRepository.unsubscribe()
        liveRoomActivityRepository.unsubscribe()
    }
}
