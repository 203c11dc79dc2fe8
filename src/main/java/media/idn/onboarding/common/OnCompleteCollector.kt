/*
 * Reacts to each pending-count value and calls onAllBitmapsSaved once the count is zero or below;
 * positive counts are ignored.
 */
package media.idn.onboarding.common

import kotlinx.coroutines.flow.FlowCollector
import media.idn.onboarding.OnboardingShowCallback

internal class OnCompleteCollector(private val callback: OnboardingShowCallback) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) return
        callback.onAllBitmapsSaved()
    }
}
