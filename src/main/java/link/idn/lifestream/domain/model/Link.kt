package link.idn.lifestream.domain.model

/**
 * Domain entity representing a link resource.
 */
data class Link(
    val id: String,
    val orgId: String,
    val name: String?,
    val slug: String,
    val targetUrl: String,
    val deepLink: String,
    val token: String,
    val utmSource: String?,
    val utmMedium: String?,
    val utmCampaign: String?,
    val utmTerm: String?,
    val utmContent: String?,
    val ogTitle: String?,
    val ogDescription: String?,
    val ogImage: String?,
    val clickCount: Int,
    val expireAt: String?,
    val createdAt: String,
    val createdBy: String?,
)
