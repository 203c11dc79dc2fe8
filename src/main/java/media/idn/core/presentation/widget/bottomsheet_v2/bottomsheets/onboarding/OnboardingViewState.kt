/*
 * Holds the onboarding data list and a mutable current position, which start empty and at zero.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding

import media.idn.core.base.IViewState

data class OnboardingViewState(
    val dataList: List<FeatureOnboardingDataView> = emptyList(),
    var currentPosition: Int = 0
) : IViewState
