package media.idn.live.presentation.plus.audience

import androidx.lifecycle.viewModelScope

internal fun checkFeaturesOnboardingStart(viewModel: LivePlusRoomAudienceViewModel) {
    // Not suspending: starts the check in viewModelScope and returns immediately.
    viewModel.launchInScope(viewModel.viewModelScope) {
        viewModel.checkFeaturesOnboarding()
    }
}
