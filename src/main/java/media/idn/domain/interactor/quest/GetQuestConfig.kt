package media.idn.domain.interactor.quest

import com.google.gson.JsonObject
import media.idn.domain.util.GsonUtil
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetQuestConfig(
    private val appConfigRepository: IAppConfigRepository,
    private val accountRepository: IAccountRepository,
) {

    companion object {
        const val defaultValue: Int = 0
    }

    /**
     * Built once, on first access, from the "quest" remote config of this build. The getters share this single value.
     */
    private val questConfig = lazy { appConfigRepository.getRemoteConfig("quest").data.configByBuildType?.let { GsonUtil.toJsonObject(it) } }

    fun getUrl() : String? {
        return (questConfig.value as JsonObject?)?.get("url")?.asString
    }

    /** The quest the config runs, whose missions the active missions are. */
    fun getSlug(): String? = (questConfig.value as JsonObject?)?.get("slug")?.asString

    fun getActiveMissionSlug(pageSlug: String) : String? {
       // Any missing key along the chain yields null instead of throwing.
       return (questConfig.value as JsonObject?)?.get("active_mission")?.asJsonObject?.get(pageSlug)?.asJsonObject?.get("slug")?.asString
    }
}
