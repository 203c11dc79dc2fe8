package link.idn.lifestream

/**
 * Build values of the SDK, which its build script generates. Here each value is a setting: a JVM
 * system property read when the value is used, falling back to the default below. The API keys are
 * not part of this source and stay empty unless a setting gives them.
 *
 * - lifestream.baseUrl: host of the Lifestream API and of the short links (staging and production)
 * - lifestream.stagingApiKey, lifestream.productionApiKey: the x-api-key values
 * - lifestream.storageKey: key that scrambles the stored configuration (it must not be empty, as
 *   the XOR in EncryptionUtil cycles through its bytes)
 * - lifestream.debug: log everything
 */
internal object BuildKonfig {
    private const val DEFAULT_BASE_URL = "https://lifestream.idn.link"

    val DEBUG: Boolean
        get() = setting("lifestream.debug", "false").toBoolean()

    const val SDK_VERSION: String = "1.0.0"

    val STAGING_API_KEY: String
        get() = setting("lifestream.stagingApiKey", "")

    val PRODUCTION_API_KEY: String
        get() = setting("lifestream.productionApiKey", "")

    val STAGING_BASE_URL: String
        get() = setting("lifestream.baseUrl", DEFAULT_BASE_URL)

    val PRODUCTION_BASE_URL: String
        get() = setting("lifestream.baseUrl", DEFAULT_BASE_URL)

    val STORAGE_KEY: String
        get() = setting("lifestream.storageKey", "link.idn.lifestream")

    private fun setting(name: String, default: String): String = System.getProperty(name) ?: default
}
