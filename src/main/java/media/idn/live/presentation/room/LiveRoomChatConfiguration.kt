/*
 * Extension functions on IDNTooltip. setTooltipVisible shows the tooltip at once or fades it out
 * if it is visible, and showTooltipBriefly shows it, animates it, then hides it after three
 * seconds.
 */
package media.idn.live.presentation.room

import android.view.View

import media.idn.core.extension.fadeOut
import media.idn.core.extension.playAnimation
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.live.R

fun IDNTooltip.setTooltipVisible(visible: Boolean) = if (visible) {
    visibility = View.VISIBLE
} else if (visibility == View.VISIBLE) {
    fadeOut { visibility = View.GONE }
} else {
    // Hiding a tooltip that is already hidden does nothing.
    Unit
}

fun IDNTooltip.showTooltipBriefly() {
    visibility = View.VISIBLE
    playAnimation(
        R.anim.tooltip_fade_out,
        onAnimationRepeat = {},
        onAnimationStart = {},
        onAnimationEnd = { postDelayed(TooltipHideRunnable(this), 3000L) }
    )
}
