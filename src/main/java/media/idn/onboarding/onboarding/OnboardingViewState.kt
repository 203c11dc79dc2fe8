/*
 * Defines an immutable snapshot of the onboarding: the scenario, the interaction callbacks, the
 * step index and the last step offset. A new copy replaces it on each change.
 */
package media.idn.onboarding.onboarding

import androidx.lifecycle.SavedStateHandle
import media.idn.onboarding.OnboardingInteraction
import media.idn.onboarding.OnboardingScenario

internal data class OnboardingViewState constructor(
    val data: OnboardingScenario,
    val interaction: OnboardingInteraction,
    val currentStep: Int = -1,
    val lastValue: Int = 0
) {
    // Step keys in insertion order, indexed by currentStep
    private val stepKeys = data.extras.keys.toList()

    /**
     * An index of -1 (the default) or one past the last key yields a null key, so the lookup
     * returns null unless extras holds a null key.
     */
    fun currentOnboarding(): OnboardingStep? {
        return data.extras[stepKeys.getOrNull(currentStep)] as OnboardingStep?
    }

    fun clickTarget(targetId: String) {
        // Simulate a press and click on the cached target view unless click events are ignored
        if (!data.targetClickBehavior.ignoreViewClickEvent) {
            OnboardingViewCache.views[targetId]?.get()?.let {
                // The pressed state is set and then cleared before performClick. If the cache has
                // no entry or get() yields null, nothing happens.
                it.isPressed = true
                it.isPressed = false
                it.performClick()
            }
        }
    }

    companion object {
        fun create(
            savedStateHandle: SavedStateHandle,
            onboardingInteraction: OnboardingInteraction
        ): OnboardingViewState {
            // If no scenario is stored under "OnboardingExtras", DEFAULT is used, and currentStep
            // starts at -1.
            return OnboardingViewState(
                data = savedStateHandle.get<OnboardingScenario>("OnboardingExtras")
                    ?: OnboardingScenario.DEFAULT,
                interaction = onboardingInteraction
            )
        }
    }
}
