package media.idn.data.remote.model.referral

import com.squareup.moshi.Json

/** What a claim gave; cleared tells whether every reward has now been claimed. */
data class ClaimedRewardsResponse(
    @Json(name = "cleared") val cleared: Boolean,
    @Json(name = "rewards") val rewards: List<RewardResponse>,
    @Json(name = "message") val message: String? = null,
)
