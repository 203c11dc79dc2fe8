/*
 * Describes one series entry from a section's items list as Moshi reads it. Json annotations map
 * snake_case keys such as published_at onto the property names. A non-null property that is
 * missing from the JSON makes parsing fail.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import media.idn.data.remote.model.subscription.SubscriptionPackageListResponse

/**
 * Only id, title, slug and poster are non-null; every other field may be absent or null in the
 * payload.
 */
@JsonClass(generateAdapter = true)
data class NorbeRiaSeriesResponse(
    val id: String,
    val title: String,
    val slug: String,
    val synopsis: String?,
    val poster: String,
    val tags: List<TagResponse>?,
    val label: String?,
    @Json(name = "updated_at") val updatedAt: Long?,
    @Json(name = "published_at") val publishAt: Long?,
    val pricing: NorbeRiaPricingResponse?,
    val episodes: List<NorbeRiaEpisodeResponse>?,
    @Json(name = "subscriptions") val subscription: SubscriptionPackageListResponse?,
    @Json(name = "is_adult") val isAdult: Boolean?,
    @Json(name = "discount_badge") val discountBadge: DiscountBadgeResponse?,
    @Json(name = "view_count") val viewCount: Int?,
) {
  /**
   * Both slug and name are required, so a tag lacking either fails the whole series.
   */
  @JsonClass(generateAdapter = true)
  data class TagResponse(
      val slug: String,
      val name: String,
  )

  /**
   * All three fields are required, so a badge object without label_type fails the parse of its
   * series.
   */
  @JsonClass(generateAdapter = true)
  data class DiscountBadgeResponse(
      val value: String,
      val label: String,
      @Json(name = "label_type") val labelType: String
  )
}
