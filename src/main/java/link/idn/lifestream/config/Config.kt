/*
 * Chooses the staging or production API key and base URL from the generated build constants,
 * depending on Lifestream.isDebug().
 */
package link.idn.lifestream.config

import link.idn.lifestream.BuildKonfig
import link.idn.lifestream.Lifestream

internal object Config {

    /**
     * This is a getter, so each read checks debug mode again instead of keeping the first answer.
     */
    val API_KEY: String
        get() = when {
            Lifestream.isDebug() -> {
                BuildKonfig.STAGING_API_KEY
            }

            else -> {
                BuildKonfig.PRODUCTION_API_KEY
            }
        }
    val BASE_URL: String
        get() = when {
            Lifestream.isDebug() -> {
                BuildKonfig.STAGING_BASE_URL
            }

            else -> {
                BuildKonfig.PRODUCTION_BASE_URL
            }
        }
    val STORAGE_KEY: String = BuildKonfig.STORAGE_KEY
}
