/*
 * Reads this build's user tier entry from remote config and keeps it as a JSON object.
 */
package media.idn.domain.interactor.appConfig

import com.google.gson.JsonObject
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.util.GsonUtil

/**
 * The general user tier config ("user_tier_general"), read once.
 */
class GetTierGeneralConfig(
    val configRepository: IAppConfigRepository,
) {
    /**
     * Parsed on the first read of value and cached, so later remote config changes are not seen.
     */
    val config: Lazy<JsonObject?> = lazy {
        GsonUtil.toJsonObject(configRepository.getRemoteAppConfig(KEY).data.configByBuildType)
    }

    private companion object {
        const val KEY = "user_tier_general"
    }
}
