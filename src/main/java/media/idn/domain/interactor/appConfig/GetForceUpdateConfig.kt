package media.idn.domain.interactor.appConfig

import com.google.gson.JsonObject
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.model.appConfig.ForceUpdateTag
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * The force update config ("core_force_update"): one config for the whole app and one per tagged
 * area. The values are read through [ForceUpdateConfigSupplier] and [ForceUpdateTextSupplier].
 */
class GetForceUpdateConfig(
    @JvmField val appConfigRepository: IAppConfigRepository,
    @JvmField val accountRepository: IAccountRepository,
    @JvmField val appInfo: AppBuildConfig,
) {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val forceUpdateJson: Lazy<JsonObject?> = lazy(ForceUpdateConfigSupplier(this, 0) as () -> JsonObject?)

    /**
     * The config of each area the force update config names under "tags".
     */
    @Suppress("UNCHECKED_CAST")
    val tagConfigs: Lazy<Map<ForceUpdateTag, Config>> =
        lazy(ForceUpdateConfigSupplier(this, 1) as () -> Map<ForceUpdateTag, Config>)

    /**
     * The config for the whole app.
     */
    fun getGlobalConfig(): Config = ForceUpdateConfigSupplier(this, 2).invoke() as Config

    /**
     * One force update config; it asks the user to update when switched on for the account and
     * this version.
     */
    class Config(
        @JvmField val account: Account?,
        @JvmField val json: JsonObject?,
        @JvmField val appInfo: AppBuildConfig,
    ) {
        @Suppress("UNCHECKED_CAST")
        val title: Lazy<Result<String>> = lazy(ForceUpdateTextSupplier(this, 0) as () -> Result<String>)

        @Suppress("UNCHECKED_CAST")
        val message1: Lazy<Result<String>> = lazy(ForceUpdateTextSupplier(this, 1) as () -> Result<String>)

        @Suppress("UNCHECKED_CAST")
        val actionText: Lazy<Result<String>> = lazy(ForceUpdateTextSupplier(this, 2) as () -> Result<String>)

        @Suppress("UNCHECKED_CAST")
        val message2: Lazy<Result<String>> = lazy(ForceUpdateTextSupplier(this, 3) as () -> Result<String>)

        fun isEnabled(): Boolean =
            json?.let { AppRemoteConfig.isConfigEnabled(it, appInfo.versionCode, account, false) } ?: false
    }
}
