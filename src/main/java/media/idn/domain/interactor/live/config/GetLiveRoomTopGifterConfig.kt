package media.idn.domain.interactor.live.config

import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.live.LiveRoomTopGifterConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Class to get config for live room top gifter
 *
 * @property accountRepository Repository for account
 * @property appConfigRepository Repository for app config
 * @property appBuildConfig App build config
 */
class GetLiveRoomTopGifterConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val appBuildConfig: AppBuildConfig
) {

    /**
     * Get [Result] of live room top gifter config for current account.
     */
    fun getTopGifterConfig(): Result<LiveRoomTopGifterConfig.DataView> {
        // Without config for this build, returns Result.Error before the account is read.
        val config = getConfigString() ?: return Result.Error()
        val account = accountRepository.getAccount().data

        // Matching against the account and build config happens in LiveRoomTopGifterConfig; its
        // audienceConfig is returned unchanged.
        return LiveRoomTopGifterConfig(
            config = config,
            account = account,
            appBuildConfig = appBuildConfig
        ).audienceConfig
    }

    /**
     * Get [Result] of the streamer's top gifter config (the broadcast room's button) for the
     * current account.
     */
    fun getStreamerTopGifterConfig(): Result<LiveRoomTopGifterConfig.DataView> {
        val config = getConfigString() ?: return Result.Error()
        return LiveRoomTopGifterConfig(
            config = config,
            account = accountRepository.getAccount().data,
            appBuildConfig = appBuildConfig
        ).streamerConfig
    }

    /**
     * Raw JSON text, reread on every getTopGifterConfig call rather than cached.
     */
    private fun getConfigString(): String? {
        return appConfigRepository.getAppRemoteConfig(TOP_GIFTER_KEY)
            .data.configByBuildType
    }

    private companion object {
        private const val TOP_GIFTER_KEY = "live_room_top_gifters"
    }
}
