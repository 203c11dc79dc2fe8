package media.idn.domain.interactor.appConfig

import com.google.gson.JsonObject
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.util.GsonUtil

/**
 * The geofence reminder config ("geofence_reminder"), read once, with what its switch is checked
 * against: the account and the app's version.
 */
class GetGeofenceConfig(
    val configRepository: IAppConfigRepository,
    val accountRepository: IAccountRepository,
    val appInfo: AppBuildConfig,
) {
    val config: Lazy<JsonObject?> = lazy {
        GsonUtil.toJsonObject(configRepository.getRemoteAppConfig(KEY).data.configByBuildType)
    }

    private companion object {
        const val KEY = "geofence_reminder"
    }
}
