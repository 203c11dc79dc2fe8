/*
 * Holds all the data for one tooltip render: target bounds, texts, step counter, button visibility
 * and enabled flags, and the placement order.
 */
package media.idn.onboarding.tooltip

import android.graphics.Rect

data class TooltipModel(
    val targetViewRect: Rect,
    val title: CharSequence,
    val body: CharSequence,
    val currentStep: Int,
    val totalStep: Int,
    val showActionButton: Boolean,
    val showPreviousButton: Boolean,
    val showNextButton: Boolean,
    val enablePreviousButton: Boolean,
    val enableNextButton: Boolean,
    val renderingStrategy: TooltipRenderingStrategy,
)
