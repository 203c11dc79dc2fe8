package media.idn.domain.interactor.live.config

import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Class to get config for live room virtual gifting.
 *
 * @property accountRepository Repository for account
 * @property appConfigRepository Repository for app config
 */
class GetLiveRoomGiftingConfig(
    val accountRepository: IAccountRepository,
    val appConfigRepository: IAppConfigRepository
) {

    /**
     * Get [Boolean] of virtual gifting rollout for current account.
     */
    val isGiftingEnabled: Boolean
        get() = appConfigRepository.getAppRemoteConfig(GIFTING_KEY).data.let {
            // This getter has no backing field, so config and account are reread on every access,
            // unlike the lazily cached gift properties below.
            val account = accountRepository.getAccount().data
            it.isConfigEnabled(account, true)
        }

    /**
     * Get [Result] of virtual gift config in room.
     */
    val giftConfigs by lazy {
        // Fetched once on first access and cached for the life of this instance; later remote
        // config changes are not seen.
        getRemoteConfig(GIFTING_KEY)
    }

    /**
     * Get [Result] of virtual gift category config in room.
     */
    val giftCategories by lazy {
        getRemoteConfig(GIFTING_CATEGORY_KEY)
    }

    /**
     * Get [Result] of virtual gift price config in room.
     */
    val giftPrices by lazy {
        getRemoteConfig(GIFTING_PRICE_KEY)
    }

    /**
     * Get [Result] of virtual gift banner config in room.
     */
    val giftBanners by lazy {
        getRemoteConfig(GIFTING_BANNER_KEY)
    }

    /**
     * Get [Result] of virtual gift label config in room.
     */
    val giftLabels by lazy {
        getRemoteConfig(GIFTING_LABEL_KEY)
    }

    /**
     * Always Result.Success, even when the key has no config for this build, so the wrapped value
     * may be null.
     */
    private fun getRemoteConfig(key: String) = Result.Success(
        appConfigRepository.getAppRemoteConfig(key).data.configByBuildType
    )

    private companion object {
        private const val GIFTING_KEY = "live_room_virtual_gift"
        private const val GIFTING_CATEGORY_KEY = "live_room_virtual_gift_category"
        private const val GIFTING_PRICE_KEY = "live_room_virtual_gift_price"
        private const val GIFTING_BANNER_KEY = "live_room_virtual_gift_banner"
        private const val GIFTING_LABEL_KEY = "live_room_virtual_gift_label"
    }
}
