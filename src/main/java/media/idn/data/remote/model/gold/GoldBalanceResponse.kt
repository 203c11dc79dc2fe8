/*
 * The gold and point balances as decimals, with the gold icon's address from icon_gold_url.
 */
package media.idn.data.remote.model.gold

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoldBalanceResponse(
    @Json(name = "idn_gold") val idnGold: Double,
    @Json(name = "idn_point") val idnPoint: Double,
    @Json(name = "icon_gold_url") val goldIconUrl: String
)
