/*
 * A Parcelable listener for onboarding interactions, so it can be stored in a parcelled
 * OnboardingStep.
 */
package media.idn.onboarding.onboarding

import android.os.Parcelable
import media.idn.onboarding.OnboardingInteraction

interface OnboardingCallback : Parcelable {

    fun onInteraction(interaction: OnboardingInteraction)
}
