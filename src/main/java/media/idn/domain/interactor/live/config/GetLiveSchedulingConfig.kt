package media.idn.domain.interactor.live.config

import com.google.gson.JsonObject
import media.idn.domain.model.account.Account
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.util.GsonUtil

/**
 * Class to get config for scheduling config
 *
 * @property appConfigRepository Repository for app config
 * @property appBuildConfig App build config
 */
class GetLiveSchedulingConfig(
    private val appConfigRepository: IAppConfigRepository,
    private val appBuildConfig: AppBuildConfig
) {

    private val configJson: JsonObject? by lazy {
        GsonUtil.toJsonObject(appConfigRepository.getRemoteConfig(KEY).data.configByBuildType)
    }

    /** Whether scheduling is offered to this account; on by default. */
    fun isEnabled(account: Account?): Boolean =
        appConfigRepository.getRemoteConfig(KEY).data.isConfigEnabled(account, true)

    /** The least time ahead of now a scheduled start may be, in milliseconds. */
    val startInterval: Int?
        get() = configJson?.get("start_interval")?.takeIf { it.isJsonPrimitive }?.asInt

    /** The message shown when a chosen start is too early. */
    val startMinTime: String?
        get() = configJson?.get("start_min_time")?.takeIf { it.isJsonPrimitive }?.asString

    private companion object {
        const val KEY = "live_schedule"
    }
}
