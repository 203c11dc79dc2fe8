package media.idn.domain.interactor.appConfig

import kotlinx.coroutines.flow.Flow
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Fetches and activates the remote config; the flow tells whether each fetch succeeded.
 */
class InitAppConfig(
    private val repository: IAppConfigRepository,
) {
    operator fun invoke(): Flow<*> = repository.observeRemoteConfig()
}
