package link.idn.lifestream

import link.idn.lifestream.config.Config

/**
 * The API host with no trailing slash, followed by the organization: requests use its host and
 * short links for the organization live under it.
 */
internal fun baseUrlFor(organization: String): String =
    "${ensureNoTrailingSlash(Config.BASE_URL)}/$organization"

/**
 * Prefix of every short link of the organization; a link is this prefix followed by its slug.
 */
internal fun slugBaseUrl(organization: String): String = "${baseUrlFor(organization)}/"

internal fun ensureNoTrailingSlash(url: String): String = url.trimEnd('/')
