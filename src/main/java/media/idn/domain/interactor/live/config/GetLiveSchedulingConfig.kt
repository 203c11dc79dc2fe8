package media.idn.domain.interactor.live.config

import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Class to get config for scheduling config
 *
 * @property appConfigRepository Repository for app config
 * @property appBuildConfig App build config
 */
class GetLiveSchedulingConfig(
    private val appConfigRepository: IAppConfigRepository,
    private val appBuildConfig: AppBuildConfig
)
