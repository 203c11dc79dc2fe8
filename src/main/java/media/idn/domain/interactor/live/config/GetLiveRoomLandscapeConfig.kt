package media.idn.domain.interactor.live.config

import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Class to get config for live room landscape mode.
 *
 * @property appConfigRepository Repository for app config
 */
class GetLiveRoomLandscapeConfig(
    private val appConfigRepository: IAppConfigRepository
) {
    /**
     * Cached on first access and returned unparsed; GetLiveRoomSettingsConfig reads this key too.
     */
    val landscapeConfig by lazy {
        appConfigRepository.getAppRemoteConfig(LANDSCAPE_KEY)
    }

    private companion object {
        private const val LANDSCAPE_KEY = "live_room_landscape"
    }
}
