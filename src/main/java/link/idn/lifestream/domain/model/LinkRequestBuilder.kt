/*
 * Gathers the fields of a LinkRequest in mutable properties, then copies them into an immutable
 * LinkRequest. Nothing is validated, so orgId, targetUrl and deepLink stay empty strings and the
 * other fields stay null unless a caller sets them.
 */
package link.idn.lifestream.domain.model

/** Builder for [LinkRequest]. */
class LinkRequestBuilder {
    var orgId = ""
    var targetUrl = ""
    var deepLink = ""
    var name: String? = null
    var slug: String? = null
    var prefix: String? = null
    var utmSource: String? = null
    var utmMedium: String? = null
    var utmCampaign: String? = null
    var utmTerm: String? = null
    var utmContent: String? = null
    var ogTitle: String? = null
    var ogDescription: String? = null
    var ogImage: String? = null
    var expiresAt: String? = null
    var createdBy: String? = null

    /**
     * Being internal, build can only be called from within this module; each call makes a new
     * LinkRequest from the values set at that moment.
     */
    internal fun build(): LinkRequest = LinkRequest(
        orgId = orgId,
        targetUrl = targetUrl,
        deepLink = deepLink,
        name = name,
        slug = slug,
        prefix = prefix,
        utmSource = utmSource,
        utmMedium = utmMedium,
        utmCampaign = utmCampaign,
        utmTerm = utmTerm,
        utmContent = utmContent,
        ogTitle = ogTitle,
        ogDescription = ogDescription,
        ogImage = ogImage,
        expiresAt = expiresAt,
        createdBy = createdBy
    )
}
