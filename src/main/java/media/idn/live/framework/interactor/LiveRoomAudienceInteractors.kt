package media.idn.live.framework.interactor

import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.common.config.FeatureOnboardingConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSettingsConfig
import media.idn.domain.interactor.live.config.GetLiveRoomTopGifterConfig
import media.idn.domain.interactor.payment.CheckoutPayment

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
)
