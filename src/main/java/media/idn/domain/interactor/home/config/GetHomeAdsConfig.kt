/*
 * Parses this build's home ads entry from remote config into JSON on first use and caches it.
 */
package media.idn.domain.interactor.home.config

import com.google.gson.JsonObject
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.util.GsonUtil

/**
 * The news home ads config ("article_home_ads"), read once.
 */
class GetHomeAdsConfig(
    val repository: IAppConfigRepository,
) {
    /**
     * Nullable, so callers must handle a missing entry; it is read once for each instance.
     */
    val config: Lazy<JsonObject?> = lazy {
        GsonUtil.toJsonObject(repository.getRemoteAppConfig(KEY).data.configByBuildType)
    }

    private companion object {
        const val KEY = "article_home_ads"
    }
}
