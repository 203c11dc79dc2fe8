package media.idn.domain.interactor.live.config

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import media.idn.domain.model.live.LiveRoomSettingConfig
import media.idn.domain.model.live.LiveType
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.util.GsonUtil

/**
 * Class to get config for live room settings menu.
 *
 * @property appConfigRepository Repository for app config
 */
class GetLiveRoomSettingsConfig(
    private val appConfigRepository: IAppConfigRepository
) {

    /**
     * Get JSON of live room general settings config.
     */
    val generalSettings by lazy {
        getRemoteConfig(GENERAL_SETTINGS_KEY)
    }

    /**
     * Get JSON of live room landscape settings config.
     */
    val landscapeSettings by lazy {
        getRemoteConfig(LANDSCAPE_KEY)
    }

    /**
     * Get JSON of live room guest settings config.
     */
    val guestSettings by lazy {
        getRemoteConfig(GUEST_SETTINGS_KEY)
    }

    /**
     * Null when the key has no config for this build. Each property parses once, on first access.
     */
    private fun getRemoteConfig(key: String): JsonObject? {
        return appConfigRepository.getAppRemoteConfig(key).data.configByBuildType?.let { config ->
            GsonUtil.toJsonObject(config)
        }
    }

    /**
     * Public so parseSettings can be imported as an extension, while the key constants stay
     * private.
     */
    companion object {
        private const val GENERAL_SETTINGS_KEY = "live_room_settings_general"
        private const val GUEST_SETTINGS_KEY = "live_room_guest_settings"
        private const val LANDSCAPE_KEY = "live_room_landscape"

        private const val LIVE_TYPE_ALL = "all"

        /**
         * Parse live room settings config from a [JsonArray].
         * Entries for another live type or without label or key are skipped.
         *
         * @param type [LiveType] of live room
         */
        @JvmStatic
        fun JsonArray.parseSettings(
            type: LiveType
        ) = mapNotNull {
            // Every element must be a JSON object, or asJsonObject throws and the whole parse
            // fails.
            val json = it.asJsonObject

            // "all" matches every live type. A missing live_type gives null, which matches
            // nothing, so the entry is skipped.
            val isValid = json["live_type"]?.asString.let { liveType ->
                liveType == LIVE_TYPE_ALL || liveType == type.value
            }

            val label = json["label"]?.asString
            val key = json["key"]?.asString

            if (isValid && label != null && key != null) {
                LiveRoomSettingConfig(
                    key = key,
                    label = label
                )
            } else null
        }.toList()
    }
}
