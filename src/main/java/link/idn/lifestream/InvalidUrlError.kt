package link.idn.lifestream

/**
 * A URL given to resolve does not start with the organization's short-link base.
 */
class InvalidUrlError(val expectedBaseUrl: String) : Exception("Invalid Lifestream URL: expected base URL $expectedBaseUrl")
