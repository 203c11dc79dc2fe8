package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding

import media.idn.core.base.IViewState

/**
 * currentPosition indexes dataList and starts at 0, even when the list is empty.
 */
internal data class OnboardingViewState(
    val dataList: List<OnboardingData> = emptyList(),
    var currentPosition: Int = 0
) : IViewState
