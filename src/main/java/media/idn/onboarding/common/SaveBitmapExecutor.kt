/*
 * Tracks unsaved bitmaps in a StateFlow counter that the savers lower, and reports completion to a
 * callback.
 */
package media.idn.onboarding.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import media.idn.onboarding.OnboardingShowCallback

class SaveBitmapExecutor {

    // Number of bitmaps that are still waiting to be saved
    val pendingCount = MutableStateFlow(0)

    fun setOnCompleteListener(owner: LifecycleOwner, onAllBitmapSaved: OnboardingShowCallback) {
        // Collection stops when the owner's lifecycleScope is cancelled; a StateFlow hands a new
        // collector its current value, so a count of 0 fires the callback at once.
        owner.lifecycleScope.launch {
            pendingCount.collect(OnCompleteCollector(onAllBitmapSaved))
        }
    }

    interface OnAllBitmapSaved {
        fun onAllBitmapsSaved()
    }
}
