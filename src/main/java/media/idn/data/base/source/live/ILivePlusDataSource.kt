/*
 * Declares the Remote contract for paid rooms; each suspend call returns a DataResult.
 */
package media.idn.data.base.source.live

import media.idn.data.remote.model.DataResult
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LivePlusTransactionDetail
import media.idn.domain.model.live.LiveRoomPlus

/** The paid (IDN Live+) rooms: preview, ticket orders and playback, from the API. */
interface ILivePlusDataSource {

    interface Remote {
        suspend fun checkLastEndLive(): DataResult<String?>
        suspend fun orderTicket(slug: String): DataResult<LivePlusTransaction?>
        suspend fun preview(slug: String): DataResult<LiveRoomPlus?>
        /**
         * Unlike the other calls, the token's payload is not nullable, and the call needs both the
         * room id and the streamer id.
         */
        suspend fun requestPlaybackToken(roomId: String, streamerId: String): DataResult<String>
        suspend fun transactionDetail(slug: String): DataResult<LivePlusTransactionDetail?>
    }
}
