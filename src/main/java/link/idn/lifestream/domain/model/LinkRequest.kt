package link.idn.lifestream.domain.model

/**
 * Input data for creating a link.
 * Captures the destination configuration, marketing attribution (UTMs) and Open Graph metadata.
 */
data class LinkRequest(
    val orgId: String,
    val targetUrl: String,
    val deepLink: String,

    /**
     * Optional name for the link.
     */
    val name: String? = null,

    /**
     * Optional custom slug for the link.
     */
    val slug: String? = null,

    /**
     * Optional prefix for the link.
     */
    val prefix: String? = null,
    /** Identifies the advertising platform. */
    val utmSource: String? = null,
    /** Identifies the advertising medium. */
    val utmMedium: String? = null,
    /** Specific campaign or promo name. */
    val utmCampaign: String? = null,
    val utmTerm: String? = null,
    val utmContent: String? = null,
    val ogTitle: String? = null,
    val ogDescription: String? = null,
    val ogImage: String? = null,
    val expiresAt: String? = null,
    /**
     * Opaque creator identifier.
     */
    val createdBy: String? = null
)
