/*
 * Parcelable description of one onboarding step: the target id and bounds, the tooltip text, and
 * optional callbacks with delays for target clicks and next or previous steps.
 */
package media.idn.onboarding.onboarding

import android.graphics.Rect
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingStep(
    val targetId: String,
    val targetRect: Rect,
    val tooltipTitle: CharSequence,
    val tooltipBody: CharSequence,
    val onTargetClick: OnboardingCallback?,
    val onNextStep: OnboardingCallback?,
    val onNextStepDelay: Long,
    val onPrevStep: OnboardingCallback?,
    val onPrevStepDelay: Long,
) : Parcelable
