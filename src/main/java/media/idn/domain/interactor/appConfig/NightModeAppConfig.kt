/*
 * Reads and saves the night mode choice through the app config repository.
 */
package media.idn.domain.interactor.appConfig

import media.idn.domain.model.appConfig.NightMode
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * The user's dark theme choice.
 */
class NightModeAppConfig(
    private val repository: IAppConfigRepository,
) {
    /**
     * Takes the data of the repository's result directly, with no error branch.
     */
    operator fun invoke(): NightMode = repository.getNightMode().data

    fun save(value: NightMode) = repository.saveNightMode(value)
}
