package media.idn.domain.interactor.live.config

import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Class to get config for Live Room Suggestion
 *
 * @property appConfigRepository Repository for app config
 */
class GetLiveRoomSuggestionConfig(
    private val appConfigRepository: IAppConfigRepository
) {

    /**
     * Get [Result] of live gift suggestion config.
     */
    val primaryConfig by lazy {
        // Each config is fetched once, on first access, and kept for the life of this instance.
        getRemoteConfig(PRIMARY_CONFIG_KEY)
    }

    /**
     * Get [Result] of live gift motivation config.
     */
    val secondaryConfig by lazy {
        getRemoteConfig(SECONDARY_CONFIG_KEY)
    }

    /**
     * Returns the repository result as is, without unwrapping data or parsing JSON.
     */
    private fun getRemoteConfig(
        key: String
    ) = appConfigRepository.getAppRemoteConfig(key)

    private companion object {
        private const val PRIMARY_CONFIG_KEY = "live_room_suggestion"
        private const val SECONDARY_CONFIG_KEY = "live_room_suggestion_motivation"
    }

    /**
     * Class to hold live gift suggestion config.
     *
     * @property queueInterval queue interval
     */
    data class Gift(
        val queueInterval: Long
    )
}
