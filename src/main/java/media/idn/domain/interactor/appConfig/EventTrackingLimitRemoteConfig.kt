package media.idn.domain.interactor.appConfig

import media.idn.domain.model.appConfig.IRemoteConfig
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Whether analytics events are limited (sent only once per tracker window) instead of sent every
 * time.
 */
class EventTrackingLimitRemoteConfig(
    private val appConfigRepository: IAppConfigRepository,
) {

    fun isEnabled(): Boolean = appConfigRepository.isRemoteConfigEnabled(Key.EVENT_TRACKING_LIMIT, false)

    enum class Key(override val key: String) : IRemoteConfig.Key {
        EVENT_TRACKING_LIMIT("core_event_tracking_limit")
    }
}
