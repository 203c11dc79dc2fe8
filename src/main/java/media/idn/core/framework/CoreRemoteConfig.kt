package media.idn.core.framework

import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.model.appConfig.IRemoteConfig

sealed class CoreRemoteConfig : IRemoteConfig {

    class Gold(private val config: GetAppRemoteConfig) : CoreRemoteConfig() {

        /**
         * Read once on first access and cached for the life of this instance; 6000 is used when
         * the key has no value.
         */
        val topUp by lazy { config.getLong(Key.TOP_UP, 6_000L) }

        enum class Key(override val key: String) : IRemoteConfig.Key {
            TOP_UP(key = "user_gold_top_up"),
        }
    }

    class ForceLogout(private val config: GetAppRemoteConfig) : CoreRemoteConfig() {

        /**
         * All three values read the same key with the same default, so they are always equal.
         */
        val session by lazy {
            config.getLong(Key.FORCE_LOGOUT, 3_600L)
        }

        val retry by lazy {
            config.getLong(Key.FORCE_LOGOUT, 3_600L)
        }

        val logout by lazy {
            config.getLong(Key.FORCE_LOGOUT, 3_600L)
        }

        /**
         * Sessions whose token was issued before this time (seconds since the epoch, as the
         * token's "iat") are signed out; 0 when the key holds no time.
         */
        val timestamp = lazy { config.getLong(Key.FORCE_LOGOUT, 0L) }

        /** Force logout is on while the key holds a time. */
        val isEnabled = lazy { timestamp.value > 0L }

        companion object {}

        enum class Key(override val key: String) : IRemoteConfig.Key {
            FORCE_LOGOUT(key = "core_force_logout");
        }
    }
}
