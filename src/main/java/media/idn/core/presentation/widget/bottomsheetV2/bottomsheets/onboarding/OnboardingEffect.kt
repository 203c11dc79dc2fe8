/*
 * The single one-shot effect the view model sends to close the sheet.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding

import media.idn.core.base.IEffect

sealed class OnboardingEffect : IEffect {
    data object CloseBottomSheet : OnboardingEffect()
}
