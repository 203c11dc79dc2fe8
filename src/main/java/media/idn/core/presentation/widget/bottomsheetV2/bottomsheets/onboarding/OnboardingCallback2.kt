/*
 * Reacts to values sent to an onboarding bottom sheet: kind 0 reads each value as a view state and
 * any other kind reads it as an effect, and Unit is always returned.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding

import kotlin.NoWhenBranchMatchedException
import kotlin.Unit

class OnboardingCallback2(
    private val sheet: FeaturesOnboardingBottomSheet,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // A value of another type throws ClassCastException here.
                val state = p1 as OnboardingViewState
                val position = state.currentPosition
                // Refresh the views first, then move the pager to the selected page
                sheet.bindViews(sheet.binding!!)
                sheet.binding!!.pager.currentItem = position
            }

            else -> {
                val effect = p1 as OnboardingEffect
                when (effect) {
                    // Only a close effect is handled, and any other effect throws.
                    OnboardingEffect.CloseBottomSheet -> sheet.dismiss()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }
}
