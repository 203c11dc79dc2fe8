package media.idn.domain.interactor.gold.config

import com.google.gson.JsonObject
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.util.GsonUtil

/**
 * The gold history page config ("user_gold_history"): its filters and how far back it reaches.
 */
class GetGoldHistoryConfig(
    private val appConfigRepository: IAppConfigRepository,
) {
    val config: Lazy<JsonObject?> = lazy {
        GsonUtil.toJsonObject(appConfigRepository.getRemoteAppConfig(KEY).data.configByBuildType)
    }

    /** Whether the in-app gold history page is on ("is_enabled"); on when the config says nothing. */
    fun isEnabled(): Boolean = config.value?.get(ENABLED)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true

    private companion object {
        const val ENABLED = "is_enabled"
        const val KEY = "user_gold_history"
    }
}
