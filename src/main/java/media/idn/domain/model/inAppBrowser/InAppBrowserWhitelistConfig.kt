package media.idn.domain.model.inAppBrowser

import media.idn.domain.util.GsonUtil

/**
 * The in-app browser's domain whitelist config: the config's JSON and whether it is switched on.
 */
data class InAppBrowserWhitelistConfig(
    private val rawValue: String,
    val isEnabled: Boolean,
) {

    /**
     * The domains listed under "domains"; empty when the config lists none.
     */
    val domains: List<String> by lazy {
        GsonUtil.toJsonObject(rawValue)
            ?.get(DOMAINS)
            ?.takeIf { it.isJsonArray }
            ?.asJsonArray
            ?.mapNotNull { domain -> domain.takeIf { it.isJsonPrimitive }?.asString }
            .orEmpty()
    }

    private companion object {
        const val DOMAINS = "domains"
    }
}
