/*
 * Runs the view model's onboarding check in its coroutine scope, so callers need not suspend.
 */
package media.idn.live.presentation.plus.audience

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun checkFeaturesOnboardingStart(viewModel: LivePlusRoomAudienceViewModel) {
    viewModel.viewModelScope.launch {
        viewModel.checkFeaturesOnboarding()
    }
}
