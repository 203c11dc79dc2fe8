package media.idn.data.remote.model.referral

import com.squareup.moshi.Json

/** An amount of a currency ("gold" or "points"). */
data class RewardResponse(
    @Json(name = "value") val value: Int,
    @Json(name = "currency") val currency: String,
)
