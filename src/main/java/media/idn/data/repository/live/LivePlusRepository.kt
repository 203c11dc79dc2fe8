/*
 * Connects live-plus features to a pub/sub channel and a remote data source. subscribe builds a
 * subscription query for one room id and registers it only when the pub/sub client has no active
 * subscription, passing on errors and raw payloads. subscribeToTransaction reuses subscribe with a
 * transaction id and parses each payload into a LivePlusTransactionProcess. The request methods
 * each wrap one remote call in a flow that emits its result.
 */
package media.idn.data.repository.live

import kotlinx.coroutines.flow.Flow
import media.idn.data.extension.resultFlow
import media.idn.data.remote.model.DataResult
import media.idn.domain.model.Result
import media.idn.data.remote.source.live.RemoteLivePlusDataSource
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LivePlusTransactionDetail
import media.idn.domain.model.live.LivePlusTransactionProcess
import media.idn.domain.model.live.LiveRoomPlus
import media.idn.domain.repository.live.ILivePlusRepository
import media.idn.pubsub.IDNPubSub
import org.json.JSONObject

class LivePlusRepository(
    private val remoteDataSource: RemoteLivePlusDataSource,
    private val pubSub: IDNPubSub,
) : ILivePlusRepository {

    override fun subscribe(
        slug: String,
        onError: (String?, Throwable?) -> Unit,
        onTransactionProcessed: (String) -> Unit,
    ) {
        // For slug "abc" this yields: subscription idnliveplusevent { onIdnlivePlusEvent(roomID:
        // "abc") { roomID data }}.
        val subscription = buildString {
            append("subscription idnliveplusevent { ")
            append("onIdnlivePlusEvent(roomID: \"")
            append(slug)
            append("\") { roomID data }")
            append("}")
        }
        // Only one active subscription at a time
        if (!pubSub.isSubscribed()) {
            // If a subscription is already active, nothing is registered here and these callbacks
            // are never called.
            pubSub.subscribe(
                subscription,
                { throwable -> onError(throwable.message, throwable) },
                { data -> onTransactionProcessed(data) },
            )
        }
    }

    override fun subscribeToTransaction(
        transactionId: String,
        onError: (Throwable?) -> Unit,
        onProcessed: (LivePlusTransactionProcess?) -> Unit,
    ) {
        // The transaction id fills the roomID slot, onError gets only the throwable, and payloads
        // that cannot be parsed reach onProcessed as null.
        subscribe(transactionId, { _, cause -> onError(cause) }) { data -> onProcessed(toProcess(data)) }
    }

    /** An order update: {"order": {"id", "status"}, "user_message": {"title", "message"}}; null when unreadable. */
    private fun toProcess(data: String): LivePlusTransactionProcess? = runCatching {
        // Inside runCatching, a missing "order", "id", "status" or "message" key, or a status that
        // matches no enum constant after uppercasing, turns the whole result into null; for
        // example, status "paid" is looked up as PAID.
        val json = JSONObject(data)
        val order = json.getJSONObject("order")
        // user_message is optional and gives a null userMessage when absent; a missing or empty
        // title becomes null because optString returns an empty string.
        val message = json.optJSONObject("user_message")
        LivePlusTransactionProcess(
            order = LivePlusTransactionProcess.Order(
                id = order.getString("id"),
                status = LivePlusTransactionProcess.Order.Status.valueOf(order.getString("status").uppercase()),
            ),
            userMessage = message?.let {
                LivePlusTransactionProcess.UserMessage(
                    title = it.optString("title").takeIf(String::isNotEmpty),
                    message = it.getString("message"),
                )
            },
        )
    }.getOrNull()

    override fun unsubscribe() {
        // The guard lets unsubscribe be called when nothing is subscribed, with no effect.
        if (pubSub.isSubscribed()) {
            pubSub.unsubscribe()
        }
    }

    override fun requestPlaybackToken(
        roomSlug: String,
        streamerId: String,
    ): Flow<Result<String>> {
        // Each flow here emits the single value returned by one remote call.
        return resultFlow { emit(remoteDataSource.requestPlaybackToken(roomSlug, streamerId)) }
    }

    override fun preview(slug: String): Flow<Result<LiveRoomPlus>> {
        return resultFlow { emit(remoteDataSource.preview(slug)) }
    }

    override fun orderTicket(slug: String): Flow<Result<LivePlusTransaction>> {
        return resultFlow { emit(remoteDataSource.orderTicket(slug)) }
    }

    override fun transactionDetail(roomSlug: String): Flow<Result<LivePlusTransactionDetail>> {
        return resultFlow { emit(remoteDataSource.transactionDetail(roomSlug)) }
    }

    override fun getLastEndStreamErrorSlug(): Flow<Result<String>> {
        return resultFlow { emit(remoteDataSource.checkLastEndLive()) }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
