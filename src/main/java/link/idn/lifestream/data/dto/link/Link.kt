/*
 * Holds a link record decoded by kotlinx.serialization, mapping snake_case JSON keys to properties
 * through @SerialName, and converts it into the domain Link. Optional keys may be absent: nullable
 * text falls back to null and click_count to 0, while id, org_id, slug, token, target_url,
 * deep_link and created_at are required, so decoding fails without them.
 */
package link.idn.lifestream.data.dto.link

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import link.idn.lifestream.domain.model.Link as LinkModel

/**
 * Backend link payload.
 */
@Serializable
data class Link(
    val id: String,
    @SerialName("org_id") val orgId: String,
    val name: String? = null,
    val slug: String,
    val token: String,
    @SerialName("target_url") val targetUrl: String,
    @SerialName("deep_link") val deepLink: String,
    @SerialName("utm_source") val utmSource: String? = null,
    @SerialName("utm_medium") val utmMedium: String? = null,
    @SerialName("utm_campaign") val utmCampaign: String? = null,
    @SerialName("utm_term") val utmTerm: String? = null,
    @SerialName("utm_content") val utmContent: String? = null,
    @SerialName("og_title") val ogTitle: String? = null,
    @SerialName("og_description") val ogDescription: String? = null,
    @SerialName("og_image") val ogImage: String? = null,
    @SerialName("click_count") val clickCount: Int = 0,
    @SerialName("expire_at") val expireAt: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("created_by") val createdBy: String? = null,
) {
    /**
     * Passes every property by name into the domain model without conversion, so expireAt and
     * createdAt stay as the payload's raw strings; a new payload field reaches the domain only if
     * also passed here.
     */
    fun toDomain() = LinkModel(
        id = id,
        orgId = orgId,
        name = name,
        slug = slug,
        targetUrl = targetUrl,
        deepLink = deepLink,
        token = token,
        utmSource = utmSource,
        utmMedium = utmMedium,
        utmCampaign = utmCampaign,
        utmTerm = utmTerm,
        utmContent = utmContent,
        ogTitle = ogTitle,
        ogDescription = ogDescription,
        ogImage = ogImage,
        clickCount = clickCount,
        expireAt = expireAt,
        createdAt = createdAt,
        createdBy = createdBy,
    )
}
