package media.idn.data.remote.model.virtualGift

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import media.idn.data.remote.model.user.tier.TiersResponse

@JsonClass(generateAdapter = true)
data class GifterRankResponse(
    val rank: Int? = null,
    val name: String,
    val uuid: String,
    val username: String,
    @Json(name = "image_url") val avatar: String,
    @Json(name = "total_gold") val totalGold: Int,
    @Json(name = "total_point") val totalPoints: Int,
    @Json(name = "cta") val action: Action? = null,
    val tiers: TiersResponse? = null,
    val hint: Hint? = null
) {
    /** What the viewer can do about their rank (for example send a gift), with its label. */
    data class Action(
        val type: String,
        val message: String
    )

    /** A line telling the viewer how to climb the ranking. */
    data class Hint(
        val message: String? = null
    )
}
