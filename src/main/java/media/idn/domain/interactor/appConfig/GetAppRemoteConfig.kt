package media.idn.domain.interactor.appConfig

import media.idn.domain.model.appConfig.IRemoteConfig
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Reads one remote config entry at a time: [key] (or [fetch]) picks the entry, then the getters
 * read it.
 */
class GetAppRemoteConfig(
    val repository: IAppConfigRepository,
) {

    lateinit var key: IRemoteConfig.Key

    /**
     * Picks the entry the getters read.
     */
    fun fetch(key: IRemoteConfig.Key) {
        this.key = key
    }

    /**
     * This environment's part of the entry, as JSON text; null when the entry has none.
     */
    fun getString(): String? = repository.getRemoteConfigValue(key)

    fun value(): String? = getString()

    /**
     * The entry's whole text read as a number; [defaultValue] when it is not one.
     */
    fun getLong(key: IRemoteConfig.Key, defaultValue: Long): Long =
        repository.getRemoteConfigString(key)?.trim()?.toLongOrNull() ?: defaultValue

    companion object {
        /**
         * Whether the entry [config] has picked is switched on; off when it cannot be read.
         */
        @JvmStatic
        fun getBoolean(config: GetAppRemoteConfig): Boolean =
            config.repository.isRemoteConfigEnabled(config.key, false)
    }
}
