package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.delay
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.common.FeatureOnboarding
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.BaseLiveRoomAudienceEffect

internal suspend fun LivePlusRoomAudienceViewModel.checkFeaturesOnboarding() {
    // Waits five seconds after entry before looking up onboarding features.
    delay(5_000)
    val features = interactors.featuresOnboarding.featuresForThisTag(FeatureOnboarding.TAG.LIVEROOM_AUDIENCE_PLUS)

    // Sent even when features is null or empty; only the tracking below is skipped.
    sendEffect(BaseLiveRoomAudienceEffect.ShowFeaturesOnboarding(features))

    if (!features.isNullOrEmpty()) {
        // Null labels are dropped, so labels "A", null, "B" give "A, B".
        val featuresText =
            features
                .mapNotNull { it.label }
                .joinToString(separator = ", ")

        val room = currentState().room

        if (room != null) {
            val event =
                LiveRoomAudienceTracker.ViewOnboardingFeature(
                    room = room,
                    roomMode = currentState().roomMode,
                    features = featuresText,
                )

            IDNFirebaseAnalytics.trackEvent(event)
        }
    }
}
