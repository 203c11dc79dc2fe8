package media.idn.live.framework.interactor

import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.common.config.FeatureOnboardingConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSettingsConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSwipeClearConfig
import media.idn.domain.interactor.live.config.GetLiveRoomTopGifterConfig
import media.idn.domain.interactor.payment.CheckoutPayment
import media.idn.domain.model.Result
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

/** The interactors an audience room uses, handed to its view model as one. */
class LiveRoomAudienceInteractors(
    val getAccount: GetAccount,
    // The Plus room's settings menu and the checkout of a suggested gold package.
    val liveRoomSettingsConfig: GetLiveRoomSettingsConfig,
    val checkoutPayment: CheckoutPayment,
    // The room's top gifter button, as the audience part of its remote config says.
    val getLiveRoomTopGifterConfig: GetLiveRoomTopGifterConfig,
    // The feature introductions the Plus room shows once it is joined.
    val featuresOnboarding: FeatureOnboardingConfig,
    // When the Plus room shows the swipe-clear tooltip.
    val getLiveRoomSwipeClearConfig: GetLiveRoomSwipeClearConfig,
) {
    /** The room's top gifter button as the remote config gives it; null hides it. */
    fun topGifterConfig(): LiveRoomAudienceDataView.TopGifterConfig? =
        (getLiveRoomTopGifterConfig.getTopGifterConfig() as? Result.Success)?.data?.let {
            LiveRoomAudienceDataView.TopGifterConfig(it.label, it.icon.ifEmpty { null })
        }
}
