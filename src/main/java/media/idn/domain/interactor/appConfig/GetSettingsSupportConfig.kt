package media.idn.domain.interactor.appConfig

import com.google.gson.JsonObject
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.util.GsonUtil

/**
 * The settings page's support contacts as set in remote config ("core_setting_support"), one
 * entry per contact.
 */
class GetSettingsSupportConfig(
    val configRepository: IAppConfigRepository,
    val accountRepository: IAccountRepository,
    val versionProvider: AppBuildConfig,
) {

    val jsonConfig: JsonObject? by lazy {
        GsonUtil.toJsonObject(configRepository.getRemoteAppConfig(KEY).data.configByBuildType)
    }

    /**
     * The contact [key]: an entry may be its value alone or an object with "title" and "value";
     * what the entry lacks comes from [title] and [defaultValue].
     */
    fun getSetting(key: String, title: String?, defaultValue: String): Setting {
        val entry = jsonConfig?.get(key)
        return when {
            entry == null || entry.isJsonNull -> Setting(title, defaultValue)
            entry.isJsonObject -> Setting(
                title = entry.asJsonObject.get(TITLE)?.takeIf { it.isJsonPrimitive }?.asString ?: title,
                value = entry.asJsonObject.get(VALUE)?.takeIf { it.isJsonPrimitive }?.asString ?: defaultValue,
            )
            entry.isJsonPrimitive -> Setting(title, entry.asString)
            else -> Setting(title, defaultValue)
        }
    }

    data class Setting(
        val title: String?,
        val value: String,
    )

    private companion object {
        const val KEY = "core_setting_support"
        const val TITLE = "title"
        const val VALUE = "value"
    }
}
