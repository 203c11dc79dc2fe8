package media.idn.data.remote.model.referral

import com.squareup.moshi.Json

/** The signed-in user's own referral code. */
data class ReferralCodeResponse(
    @Json(name = "code") val code: String,
)
