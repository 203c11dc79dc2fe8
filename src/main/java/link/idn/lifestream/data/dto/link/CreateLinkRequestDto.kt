package link.idn.lifestream.data.dto.link

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST /api/v1/links, with the field names of the link payload.
 */
@Serializable
data class CreateLinkRequestDto(
    @SerialName("org_id") val orgId: String,
    @SerialName("target_url") val targetUrl: String,
    @SerialName("deep_link") val deepLink: String,
    val name: String?,
    val slug: String?,
    @SerialName("utm_source") val utmSource: String?,
    @SerialName("utm_medium") val utmMedium: String?,
    @SerialName("utm_campaign") val utmCampaign: String?,
    @SerialName("utm_term") val utmTerm: String?,
    @SerialName("utm_content") val utmContent: String?,
    @SerialName("og_title") val ogTitle: String?,
    @SerialName("og_description") val ogDescription: String?,
    @SerialName("og_image") val ogImage: String?,
    @SerialName("expire_at") val expiresAt: String?,
    @SerialName("created_by") val createdBy: String?,
)
