/*
 * A Runnable that fades the given tooltip out and sets it GONE; showTooltipBriefly posts it after
 * a delay.
 */
package media.idn.live.presentation.room

import android.view.View

import media.idn.core.extension.fadeOut
import media.idn.core.presentation.widget.IDNTooltip

class TooltipHideRunnable(
    private val tooltip: IDNTooltip
) : Runnable {
    override fun run() {
        tooltip.fadeOut { tooltip.visibility = View.GONE }
    }
}
