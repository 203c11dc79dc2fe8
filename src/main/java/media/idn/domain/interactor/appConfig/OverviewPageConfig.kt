package media.idn.domain.interactor.appConfig

import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * What the overview pages need to record that the overview was seen in this app version.
 */
class OverviewPageConfig(
    val appConfigRepository: IAppConfigRepository,
    val appInfo: AppBuildConfig,
)
