package link.idn.lifestream

/**
 * A URL given to resolve is the short-link base alone, with no slug after it.
 */
class MissingSlugError : Exception("Missing slug in Lifestream URL")
