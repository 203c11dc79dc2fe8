/*
 * Waits five seconds, then loads the onboarding features tagged for the plus audience live room
 * and sends them to the UI as an effect. When the list has items and a room is loaded, it also
 * records a Firebase event that lists the feature titles.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.delay
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.common.FeatureOnboarding
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.BaseLiveRoomAudienceEffect

internal suspend fun LivePlusRoomAudienceViewModel.checkFeaturesOnboarding() {
    delay(5_000)
    val features = interactor.featuresOnboarding.getFeaturesByTag(FeatureOnboarding.TAG.LIVEROOM_AUDIENCE_PLUS)

    // The effect is emitted even when the list is null or empty; only the tracking below needs it
    // to have items.
    emitEffect(BaseLiveRoomAudienceEffect.ShowFeaturesOnboarding(features))

    if (!features.isNullOrEmpty()) {
        // The features' titles, e.g. "A, B".
        val featuresText =
            features
                .map { it.title }
                .joinToString(separator = ", ")

        val room = currentState.room

        if (room != null) {
            val event =
                LiveRoomAudienceTracker.ViewOnboardingFeature(
                    dataView = room,
                    mode = currentState.roomMode,
                    labels = featuresText,
                )

            IDNFirebaseAnalytics.trackEvent(event)
        }
    }
}
