package media.idn.domain.interactor.appConfig

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import media.idn.domain.model.Result
import media.idn.domain.model.overview.OverviewConfigResult
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * The app overview pages as set in remote config ("core_overview").
 */
class OverviewConfig(
    private val appConfigRepository: IAppConfigRepository,
) {

    /**
     * An error when this build has no overview config or it is not valid JSON.
     */
    operator fun invoke(): Result<OverviewConfigResult> {
        val json = appConfigRepository.getRemoteAppConfig(KEY).data.configByBuildType ?: return Result.Error()
        return try {
            Gson().fromJson(json, OverviewConfigResult::class.java)?.let { Result.Success(it) } ?: Result.Error()
        } catch (e: JsonSyntaxException) {
            Result.Error(message = e.message)
        }
    }

    private companion object {
        const val KEY = "core_overview"
    }
}
