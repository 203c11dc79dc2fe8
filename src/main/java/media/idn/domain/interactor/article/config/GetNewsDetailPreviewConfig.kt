/*
 * Exposes the news-detail preview entry, a JSON object built once from the account and app-config
 * repositories. getPreviewSource reads its "source" string, and remoteConfig returns the same
 * cached object.
 */
package media.idn.domain.interactor.article.config

import com.google.gson.JsonObject
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetNewsDetailPreviewConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository,
    appBuildConfig: AppBuildConfig,
) {
    /**
     * Declared nullable so that a missing entry is carried as null and cached like any other
     * value.
     */
    private val appRemoteConfigValue: JsonObject? by lazy {
        newsDetailPreviewConfig(
            accountRepository = accountRepository,
            appConfigRepository = appConfigRepository
        )
    }

    /**
     * Returns Success with the "source" string, or an Error with no message when the entry is null
     * or has no "source" key.
     */
    fun getPreviewSource(): Result<String> {
        return appRemoteConfigValue?.get("source")
            ?.asString
            ?.let { value -> Result.Success(value) } ?: Result.Error()
    }

    /** This build's preview entry as JSON, read once; null when it is off or absent. */
    val remoteConfig: Lazy<JsonObject?> = lazy { appRemoteConfigValue }

    companion object
}
