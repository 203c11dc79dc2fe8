/*
 * A paid room together with the viewer's order: creator feeds streamer, idnliveplus feeds plus,
 * and live_at and scheduled_at may be null.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json

/** A paid room with the viewer's ticket order; times are in seconds. */
data class LivePlusTransactionDetailResponse(
    val slug: String,
    @Json(name = "room_identifier")
    val roomIdentifier: String,
    val title: String,
    val status: String,
    @Json(name = "live_at")
    val liveAt: Long?,
    @Json(name = "scheduled_at")
    val scheduledAt: Long?,
    val category: LiveCategoryResponse,
    @Json(name = "creator")
    val streamer: LiveStreamerResponse,
    @Json(name = "idnliveplus")
    val plus: Plus,
) {
    /**
     * The price comes from liveroom_price and the currency from currency_code; exp rewards and the
     * order may be null.
     */
    data class Plus(
        @Json(name = "liveroom_price")
        val price: Long,
        @Json(name = "currency_code")
        val currency: String,
        @Json(name = "exp")
        val expRewards: Long?,
        val order: LivePlusTransactionResponse?,
    )
}
