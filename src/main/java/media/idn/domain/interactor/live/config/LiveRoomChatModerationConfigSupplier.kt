/*
 * Builds one of two lazily computed values for a chat moderation config object: index 0 fetches
 * the "live_room_chat_moderation" remote config, and any other index converts firstLazy's
 * build-specific config to a JSON object.
 */
package media.idn.domain.interactor.live.config

import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.util.GsonUtil

/** Lazy initializers for [GetLiveRoomChatModerationConfig]; [caseIndex] picks which value is built. */
internal class LiveRoomChatModerationConfigSupplier(
    private val moderationConfig: GetLiveRoomChatModerationConfig,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val b = moderationConfig
        return when (caseIndex) {
            0 -> b.appConfigRepository.getAppRemoteConfig("live_room_chat_moderation").data as AppRemoteConfig?
            else -> {
                val default = GetLiveRoomChatModerationConfig.DEFAULT_INT
                // Null when firstLazy holds null or has no build-specific config.
                b.firstLazy.value?.configByBuildType?.let { GsonUtil.toJsonObject(it) }
            }
        }
    }
}
