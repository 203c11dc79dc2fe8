/*
 * Sealed one-shot effects; CloseBottomSheet tells the sheet to dismiss itself.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding

import media.idn.core.base.IEffect

sealed class OnboardingEffect : IEffect {

    data object CloseBottomSheet : OnboardingEffect()
}
