/*
 * The only user action: pressing the sheet's continue or finish button.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding

import media.idn.core.base.IIntent

sealed class OnboardingIntent : IIntent {
    data object OnButtonClicked : OnboardingIntent()
}
