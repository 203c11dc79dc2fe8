package media.idn.domain.interactor.live.config

import com.google.gson.JsonNull
import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.model.live.LiveRoomExplore
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.util.GsonUtil

/**
 * Class to get config for explore live room.
 *
 * @property accountRepository Repository for account
 * @property appConfigRepository Repository for app config
 */
class GetLiveRoomExploreConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository
) {

    /**
     * Get [Result] of live room explore config for current account.
     *
     * If the config is enabled, label cannot be null.
     * Otherwise, live room explore config should be hidden.
     */
    fun getExploreConfig(): Result<LiveRoomExplore> {
        // Disabled rollout returns Result.Error before any JSON is parsed.
        val remoteConfig = appConfigRepository.getAppRemoteConfig(LIVE_ROOM_EXPLORE_KEY).data
        val config = remoteConfig.let {
            val account = accountRepository.getAccount().data
            it.isConfigEnabled(account, true)
        }

        if (!config) return Result.Error()

        val configByBuildType = remoteConfig.configByBuildType

        return configByBuildType?.let { GsonUtil.toJsonObject(it) }?.let {
            // A missing or JSON null label makes this block yield null, which ends in
            // Result.Error. The JsonNull check is needed because asString throws on JsonNull.
            val label = it.get("label")?.takeIf { label -> label !is JsonNull }?.asString ?: return@let null
            val url = it.get("url")?.takeIf { url -> url !is JsonNull }?.asString

            // Returns from getExploreConfig directly; url stays null when absent or JSON null.
            return Result.Success(LiveRoomExplore(label, url))
        } ?: Result.Error()
    }

    private companion object {
        private const val LIVE_ROOM_EXPLORE_KEY = "live_room_exploration"
    }
}
