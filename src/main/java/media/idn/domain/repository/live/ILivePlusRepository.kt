/*
 * Contract for paid live rooms. Ticket-order updates arrive through the callbacks of subscribe and
 * subscribeToTransaction, while preview, ticket ordering, transaction detail, playback token and
 * the last end-stream error slug come as Flows of Result.
 */
package media.idn.domain.repository.live

import media.idn.domain.model.Result
import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LivePlusTransactionDetail
import media.idn.domain.model.live.LivePlusTransactionProcess
import media.idn.domain.model.live.LiveRoomPlus

interface ILivePlusRepository {

    /**
     * Delivers outcomes through onError and onTransactionProcessed rather than a return value; the
     * processed value is passed on as a plain String.
     */
    fun subscribe(
        slug: String,
        onError: (String?, Throwable?) -> Unit,
        onTransactionProcessed: (String) -> Unit,
    )

    /** Follows the room's ticket orders ([subscribe]), each update read as an order process. */
    fun subscribeToTransaction(
        transactionId: String,
        onError: (Throwable?) -> Unit,
        onProcessed: (LivePlusTransactionProcess?) -> Unit,
    )

    /**
     * Takes no slug or transaction id, so it cannot name which subscription it affects.
     */
    fun unsubscribe()

    /**
     * The playback token arrives as a plain String inside the Result.
     */
    fun requestPlaybackToken(
        roomSlug: String,
        streamerId: String,
    ): Flow<Result<String>>

    fun preview(slug: String): Flow<Result<LiveRoomPlus>>

    fun orderTicket(slug: String): Flow<Result<LivePlusTransaction>>

    fun transactionDetail(roomSlug: String): Flow<Result<LivePlusTransactionDetail>>

    fun getLastEndStreamErrorSlug(): Flow<Result<String>>
}
