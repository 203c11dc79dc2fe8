package media.idn.domain.interactor.live.config

import java.util.concurrent.TimeUnit
import media.idn.domain.model.Result
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.util.GsonUtil

/**
 * Class to get config to clear host chat by swiping.
 *
 * @property appConfigRepository Repository for app config
 * @property liveConfigRepository Repository for live config
 */
class GetLiveRoomSwipeClearConfig(
    private val appConfigRepository: IAppConfigRepository,
    private val liveConfigRepository: ILiveConfigRepository
) {

    /**
     * Start duration to show chat swipe clear.
     */
    val startDuration: Result<Long>

    /**
     * Get swipe down clear config for any account.
     */
    private val clearConfig by lazy {
        val isClearSwipeEnabled = appConfigRepository.getAppRemoteConfig(SWIPE_DOWN_KEY).data.isConfigEnabled(null, false)

        // With the swipe-down flag off, timings come from the live config repository instead of
        // remote config.
        if (!isClearSwipeEnabled) liveConfigRepository.clearSwipeConfig
        else appConfigRepository.getAppRemoteConfig(SWIPE_DOWN_CLEAR_KEY).data.configByBuildType?.let {
            GsonUtil.toJsonObject(it)
        }
    }

    /**
     * Period duration to re-show chat swipe clear.
     */
    val periodDuration: Result<Long>

    /**
     * Initializers and init blocks run in declaration order, so clearConfig must stay declared
     * above this block. Both repository reads happen during construction.
     */
    init {
        startDuration = clearConfig?.get("start")?.let {
            // Config values are in seconds, so a start of 5 becomes 5000 ms. A missing entry or
            // config gives Result.Error.
            Result.Success(TimeUnit.SECONDS.toMillis(it.asLong))
        } ?: Result.Error()

        periodDuration = clearConfig?.get("period")?.let {
            Result.Success(TimeUnit.SECONDS.toMillis(it.asLong))
        } ?: Result.Error()
    }

    private companion object {
        private const val SWIPE_DOWN_KEY = "live_room_swipe_down"
        private const val SWIPE_DOWN_CLEAR_KEY = "live_room_swipe_down_clear"
    }
}
