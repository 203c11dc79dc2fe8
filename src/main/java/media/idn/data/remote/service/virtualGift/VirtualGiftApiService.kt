package media.idn.data.remote.service.virtualGift

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.virtualGift.GiftTransactionResponse
import media.idn.data.remote.model.virtualGift.GifterRankResponse
import media.idn.data.remote.model.virtualGift.VirtualGiftListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VirtualGiftApiService {

    /** The room's gifter ranking. */
    @GET("v1/livestreams/{slug}/gifters")
    suspend fun getGifterRanks(@Path("slug") livestreamSlug: String): DataResult<List<GifterRankResponse>>

    /** A streamer's gifter ranking over a period ("all-time"). */
    @GET("v1/gifters")
    suspend fun getGifterRanksForPeriod(
        @Query("period") period: String,
        @Query("streamer") livestreamSlug: String
    ): DataResult<List<GifterRankResponse>>

    /** The signed-in user's own place in the room's ranking. */
    @GET("v1/livestreams/{slug}/gifters/me")
    suspend fun getMyRank(@Path("slug") livestreamSlug: String): DataResult<GifterRankResponse>

    /** Body: gift_slug, livestream_slug, campaign_id. Lowers the sender's gold by the gift's price. */
    @POST("v1/gifts/send")
    suspend fun sendVirtualGift(@Body body: Map<String, String>): DataResult<GiftTransactionResponse>

    @GET("v1/gifts")
    suspend fun getVirtualGifts(@Query("type") type: String?): DataResult<VirtualGiftListResponse>
}
