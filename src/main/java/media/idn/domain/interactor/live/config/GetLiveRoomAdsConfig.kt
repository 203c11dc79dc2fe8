/*
 * Loads the "live_room_ads" remote config once and wraps its build-type string, together with the
 * app build config, in a LiveRoomAdsConfig. After the first success the stored object is returned.
 */
package media.idn.domain.interactor.live.config

import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.live.LiveRoomAdsConfig
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetLiveRoomAdsConfig(
    private val appConfigRepository: IAppConfigRepository,
    private val appBuildConfig: AppBuildConfig
) {

    private var cachedConfig: LiveRoomAdsConfig? = null

    fun loadConfig(): Result<LiveRoomAdsConfig> {
        val config = cachedConfig
        // The cache is set only on success, so while the build-type string stays null each call
        // fetches again and returns Error.
        if (config != null) {
            return Result.Success(config)
        }
        val configByBuildType = appConfigRepository.getRemoteConfig("live_room_ads").data.configByBuildType
        if (configByBuildType != null) {
            val liveRoomAdsConfig = LiveRoomAdsConfig(configByBuildType, appBuildConfig)
            cachedConfig = liveRoomAdsConfig
            return Result.Success(liveRoomAdsConfig)
        }
        return Result.Error()
    }

    companion object
}
