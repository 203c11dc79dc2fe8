package media.idn.domain.interactor.live.config

import media.idn.domain.util.GsonUtil

/**
 * Function to get chat config for various purposes
 *
 * @property chatConfig Config to access parent variable
 * @property selector 0 for the remote chat config, otherwise its parsed JSON
 */
class LiveRoomChatConfigSupplier(
    private val chatConfig: GetLiveRoomChatConfig,
    private val selector: Int
) : () -> Any? {

    /**
     * Returns Any?, so callers must cast to match the selector they chose.
     */
    override fun invoke() = when (selector) {
        0 -> chatConfig.appConfigRepository.getAppRemoteConfig(CHAT_KEY).data
        else -> {
            // Reading value forces firstLazy. The result is null when it has no configByBuildType.
            chatConfig.firstLazy.value?.configByBuildType?.let {
                GsonUtil.toJsonObject(it)
            }
        }
    }

    private companion object {
        private const val CHAT_KEY = "live_room_chat"
    }
}
