/*
 * The page list plus the zero-based index of the page being shown.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding

import media.idn.core.base.IViewState

data class OnboardingViewState(
    val dataList: List<FeatureOnboardingDataView> = emptyList(),
    val currentPosition: Int = 0
) : IViewState
