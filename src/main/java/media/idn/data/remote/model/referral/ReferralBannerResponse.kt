/*
 * Carries the referral banner's texts and cover; code, referrer and quest may be absent, and the
 * nested types keep only names and slugs.
 */
package media.idn.data.remote.model.referral

import com.squareup.moshi.Json

/** The referral program's banner: texts, cover, the user's code and who referred the user. */
data class ReferralBannerResponse(
    @Json(name = "benefit") val benefit: String,
    @Json(name = "code") val code: String? = null,
    @Json(name = "cover") val cover: String,
    @Json(name = "header") val header: String,
    @Json(name = "referrer") val referrer: Referrer? = null,
    @Json(name = "title") val title: String,
    @Json(name = "button") val button: String,
    @Json(name = "quest") val quest: Quest? = null,
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String,
) {
    /**
     * Referrer is null when the response has no referrer key.
     */
    data class Referrer(@Json(name = "name") val name: String, @Json(name = "slug") val slug: String)

    /**
     * Quest keeps only the slug of the quest tied to the banner.
     */
    data class Quest(@Json(name = "slug") val slug: String)
}
