/*
 * Applies one view change when run. Kind 0 sets the Rive volume to 1 and kind 1 mutes it. Any
 * other kind starts the info container's enter animation, then shows the container and the view.
 */
package gift

import android.view.View
import media.idn.live.presentation.widget.gift.LargeGiftView

class LargeGiftRunnable(
    val view: LargeGiftView,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> view.binding.riveView.setVolume(1.0f)
            1 -> view.binding.riveView.setVolume(0.0f)
            else -> {
                view.binding.infoContainer.startAnimation(view.enterAnimation)
                view.binding.infoContainer.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
            }
        }
    }
}
