/*
 * Loads a Plus order's detail for one room slug and turns it into the page's view state and
 * effects. Construction starts the first check at once; a pending order then subscribes to the
 * order's updates, and an update for the same order id runs the check again. A successful order
 * plays the success animation and reports the issued ticket. The copy, open-room and reminder
 * intents act only once a room or an order is in the state. Clearing the view model drops the
 * subscription.
 */
package media.idn.live.presentation.plus.transaction

import kotlinx.coroutines.flow.single
import media.idn.core.base.MviViewModel
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.Result
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LivePlusTransactionDetail
import media.idn.domain.repository.live.ILivePlusRepository
import media.idn.domain.repository.live.ILiveRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.live.eventTracker.LivePlusTransactionTracker
import media.idn.live.presentation.plus.setPlusRoomReminder

/**
 * The status page of a Plus ticket order: reads the order's detail and tells whether the ticket is
 * bought (the room can be watched), still pending, or could not be had.
 */
class LivePlusTransactionViewModel(
    private val slug: String,
    private val livePlusRepository: ILivePlusRepository,
    private val liveRepository: ILiveRepository,
    private val liveRoomRepository: ILiveRoomRepository,
) : MviViewModel<LivePlusTransactionIntent, LivePlusTransactionViewState, LivePlusTransactionEffect>(
    LivePlusTransactionViewState(LivePlusTransactionViewState.Status.Idle)
) {

    /**
     * The check starts before any fragment observes, so the first state the page sees may already
     * be CheckingTransaction or later.
     */
    init {
        handleIntent(LivePlusTransactionIntent.CheckTransactionStatus)
    }

    override fun handleIntent(intent: LivePlusTransactionIntent) {
        super.handleIntent(intent)
        when (intent) {
            LivePlusTransactionIntent.CheckTransactionStatus -> checkTransaction()
            // A missing order is stored as an empty-id Transaction, so this copies an empty string
            // in that case.
            LivePlusTransactionIntent.CopyOrderId ->
                currentState.transaction?.let { sendEffect(LivePlusTransactionEffect.CopyOrderId(it.id)) }
            // Nothing happens until the detail has loaded a room; the click is tracked before the
            // room is opened.
            LivePlusTransactionIntent.OpenLiveRoom ->
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(LivePlusTransactionTracker.ClickLive(it))
                    sendEffect(LivePlusTransactionEffect.OpenLiveRoom(it.slug))
                }
            // The reminder call runs in a job, and any result other than Result.Error counts as
            // success.
            LivePlusTransactionIntent.RemindMe -> currentState.room?.let {
                launchJob {
                    val result = setPlusRoomReminder(liveRoomRepository, liveRepository, it.slug)
                    sendEffect(if (result is Result.Error) LivePlusTransactionEffect.Error(result.message) else LivePlusTransactionEffect.ReminderToggled)
                }
            }
        }
    }

    private fun checkTransaction() {
        // Set before the job starts, so the fragment shows progress at once.
        setState { copy(status = LivePlusTransactionViewState.Status.CheckingTransaction) }
        launchJob {
            // single() requires the repository flow to emit exactly one value; an empty flow or a
            // second emission throws instead of producing a Result.
            when (val result = livePlusRepository.transactionDetail(slug).single()) {
                is Result.Error -> {
                    setState { copy(status = LivePlusTransactionViewState.Status.Idle) }
                    sendEffect(LivePlusTransactionEffect.Error(result.message))
                }

                is Result.Success -> {
                    val room = toRoom(result.data.room)
                    // A detail without an order gets an empty id and a null status, which falls to
                    // the else branch below.
                    val transaction = result.data.transaction?.let {
                        LivePlusTransactionDataView.Transaction(it.id, it.status, it.date)
                    } ?: LivePlusTransactionDataView.Transaction("", null, null)
                    // Only PENDING and SUCCESS have their own paths; null and every other status
                    // share the last branch.
                    when (transaction.status) {
                        LivePlusTransaction.Status.PENDING -> {
                            setState { SetStatusReducer(room, transaction, 0)(this) }
                            sendEffect(LivePlusTransactionEffect.PlayPendingTransition)
                            // The order's updates tell when it is settled; its page then reads it again.
                            livePlusRepository.subscribeToTransaction(slug, TransactionErrorLogger(this@LivePlusTransactionViewModel).let { log -> { log("onIdnlivePlusEvent", it) } }) {
                                // Only an update whose order id equals the stored one reloads the
                                // page; updates for other orders are ignored.
                                if (it?.order?.id == currentState.transaction?.id) checkTransaction()
                            }
                        }

                        LivePlusTransaction.Status.SUCCESS -> {
                            setState { SetStatusReducer(room, transaction, 1)(this) }
                            sendEffect(LivePlusTransactionEffect.PlaySuccessTransition)
                            IDNFirebaseAnalytics.trackEvent(LivePlusTransactionTracker.TicketIssued(room))
                        }

                        else -> setState { SetStatusReducer(room, transaction, 2)(this) }
                    }
                }
            }
        }
    }

    /**
     * Copies the domain room into the page's own type: roomId becomes roomIdentifier and
     * price.value becomes amount.
     */
    private fun toRoom(room: LivePlusTransactionDetail.Room) = LivePlusTransactionDataView.Room(
        slug = room.slug,
        roomIdentifier = room.roomId,
        title = room.title,
        category = room.category,
        streamer = LivePlusTransactionDataView.Room.Streamer(room.streamer.uuid, room.streamer.username, room.streamer.name),
        liveAt = room.liveAt,
        scheduledAt = room.scheduledAt,
        price = LivePlusTransactionDataView.Room.Price(room.price.value, room.price.currency),
        status = room.status,
    )

    override fun onCleared() {
        super.onCleared()
        // Drops the order subscription started for a pending order.
        livePlusRepository.unsubscribe()
    }
}
