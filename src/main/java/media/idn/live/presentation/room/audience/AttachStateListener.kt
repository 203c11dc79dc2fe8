/*
 * Reorders the portrait layers once the watched view attaches: the view pager is raised when a
 * large gift is showing or portrait mode holds, and otherwise the bottom layout is raised.
 */
package media.idn.live.presentation.room.audience

import android.view.View
import androidx.core.view.isVisible
import media.idn.live.databinding.FragmentLiveRoomAudienceBinding
import media.idn.live.presentation.room.audience.roomComponents.isPortraitMode

class AttachStateListener(
    private val view: View,
    private val binding: FragmentLiveRoomAudienceBinding
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Removing itself first makes this a one-shot listener, so later re-attaches leave the
        // stacking order alone.
        view.removeOnAttachStateChangeListener(this)
        with(binding) {
            when {
                portraitContainer.largeGiftContainer.isVisible -> {
                    portraitContainer.viewPager.bringToFront()
                }

                portraitContainer.isPortraitMode -> {
                    portraitContainer.viewPager.bringToFront()
                }

                else -> {
                    portraitContainer.bottomLayout.bringToFront()
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
