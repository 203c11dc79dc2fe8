/*
 * Carries the image, text and metadata titles used when the code is shared.
 */
package media.idn.data.remote.model.referral

import com.squareup.moshi.Json

/** What sharing the referral code posts. */
data class ReferralSocialShareResponse(
    @Json(name = "metadata") val metadata: Metadata,
    @Json(name = "image") val image: String,
    @Json(name = "text") val text: String,
) {
    /**
     * Metadata has a title and a subtitle, the latter read from key sub_title.
     */
    data class Metadata(@Json(name = "title") val title: String, @Json(name = "sub_title") val subTitle: String)
}
