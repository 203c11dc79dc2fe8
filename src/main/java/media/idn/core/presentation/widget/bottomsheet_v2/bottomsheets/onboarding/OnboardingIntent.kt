/*
 * Declares one onboarding intent, emitted when its button is clicked.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding

import media.idn.core.base.IIntent

sealed class OnboardingIntent : IIntent {
    data object OnButtonClicked : OnboardingIntent()
}
