package media.idn.data.remote.model.referral

import com.squareup.moshi.Json

/** What claiming a referral code gave the new user, and whose code it was. */
data class ReferralCodeRewardsResponse(
    @Json(name = "rewards") val rewards: List<RewardResponse>,
    @Json(name = "message") val message: String? = null,
    @Json(name = "referrer") val referrer: Referrer,
) {
    data class Referrer(@Json(name = "uuid") val uuid: String, @Json(name = "name") val name: String)
}
