/*
 * Declares the paid room endpoints, all answering DataResult. A room is named by slug in the path
 * for preview, ordering and reading its transaction; the playback token request names it in its
 * body instead, and checkLastEndLive takes no arguments.
 */
package media.idn.data.remote.service.live

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.live.LivePlusLastEndLiveResponse
import media.idn.data.remote.model.live.LivePlusPlaybackResponse
import media.idn.data.remote.model.live.LivePlusTransactionDetailResponse
import media.idn.data.remote.model.live.LivePlusTransactionResponse
import media.idn.data.remote.model.live.LiveRoomPlusPreviewResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The paid (IDN Live+) rooms: preview, ticket order and its status, playback and the last ended room. */
interface LivePlusApiService {

    @GET("v2/live/plus/rooms/{slug}/preview")
    suspend fun preview(@Path("slug") slug: String): DataResult<LiveRoomPlusPreviewResponse>

    /**
     * POST with no body; answers LivePlusTransactionResponse, a different type from the one
     * transactionDetail returns.
     */
    @POST("v2/live/plus/rooms/{slug}/order")
    suspend fun orderTicket(@Path("slug") slug: String): DataResult<LivePlusTransactionResponse>

    /**
     * Reads the slug's transaction as LivePlusTransactionDetailResponse, separate from the order
     * call.
     */
    @GET("v2/live/plus/rooms/{slug}/transaction")
    suspend fun transactionDetail(@Path("slug") slug: String): DataResult<LivePlusTransactionDetailResponse>

    /** Body: "slug" and "streamer_uuid". */
    @POST("v2/live/plus/playback-token")
    suspend fun requestPlaybackToken(@Body body: RequestBody): DataResult<LivePlusPlaybackResponse>

    @GET("v2/live/plus/last-end")
    suspend fun checkLastEndLive(): DataResult<LivePlusLastEndLiveResponse>
}
