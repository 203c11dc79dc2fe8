package media.idn.domain.interactor.live.config

import media.idn.domain.model.Result
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.util.GsonUtil

/**
 * Class to get config for live room suggestion.
 *
 * @property appConfigRepository Repository for app config
 */
class GetLiveSuggestionConfig(
    private val appConfigRepository: IAppConfigRepository
) {

    private val suggestionConfig by lazy {
        appConfigRepository.getAppRemoteConfig(SUGGESTION_CLICK).data
    }

    /**
     * actionConfig is a plain initializer, so both lazies are evaluated during construction and
     * must stay declared above it.
     */
    private val suggestionJson by lazy {
        suggestionConfig.configByBuildType?.let { config ->
            GsonUtil.toJsonObject(config)
        }
    }

    /**
     * Get [Result] of live gift suggestion on click action
     */
    val actionConfig: Result<String> = suggestionJson?.get("action_type")?.asString?.let {
        // A missing config or action_type yields Result.Error.
        Result.Success(it)
    } ?: Result.Error()

    private companion object {
        private const val SUGGESTION_CLICK = "live_room_suggestion_click"
    }
}
