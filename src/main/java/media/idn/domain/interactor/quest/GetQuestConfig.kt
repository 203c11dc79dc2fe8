package media.idn.domain.interactor.quest

import com.google.gson.JsonObject
import media.idn.core.presentation.widget.profile.ParametersSupplier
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
     * Built once, on first access, by supplier case 12. Both getters share this single value.
     */
    private val questConfig = lazy(ParametersSupplier(this, 12))

    fun getUrl() : String? {
        return (questConfig.value as JsonObject?)?.get("url")?.asString
    }

    fun getActiveMissionSlug(pageSlug: String) : String? {
       // Any missing key along the chain yields null instead of throwing.
       return (questConfig.value as JsonObject?)?.get("active_mission")?.asJsonObject?.get(pageSlug)?.asJsonObject?.get("slug")?.asString
    }
}
