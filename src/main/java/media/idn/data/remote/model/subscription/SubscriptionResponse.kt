/*
 * Moshi-generated adapters decode a subscription JSON object into these classes, using @Json to
 * map snake_case keys onto camelCase properties, with nested status, portal and color objects.
 */
package media.idn.data.remote.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the package object is non-null, so JSON without it fails to decode; every other property
 * may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionResponse(
    @Json(name = "package")
    val subscriptionPackage: SubscriptionPackageResponse,
    @Json(name = "parent_sku")
    val parentSku: String?,
    @Json(name = "start_date")
    val startDate: Long?,
    @Json(name = "end_date")
    val endDate: Long?,
    @Json(name = "is_subscribed")
    val isSubscribed: Boolean?,
    @Json(name = "claim_expired_at")
    val claimExpiredAt: Long?,
    @Json(name = "claimed_at")
    val claimedAt: Long?,
    @Json(name = "order_id")
    val orderId: String?,
    val status: StatusResponse?,
    val portal: PortalResponse?
) {

    @JsonClass(generateAdapter = true)
    data class StatusResponse(
        val name: String,
        val slug: String
    )

    /**
     * All four lists are non-null, so missing keys fail decoding.
     */
    @JsonClass(generateAdapter = true)
    data class ColorResponse(
        @Json(name = "title_package")
        val titlePackage: List<String>,
        @Json(name = "bg_package")
        val bgPackage: List<String>,
        @Json(name = "bg_button")
        val bgButton: List<String>,
        @Json(name = "text_button")
        val textButton: List<String>
    )

    /**
     * A null or missing color still decodes, while name, slug and type are required.
     */
    @JsonClass(generateAdapter = true)
    data class PortalResponse(
        val name: String,
        val slug: String,
        val type: String,
        val color: ColorResponse?
    )
}
