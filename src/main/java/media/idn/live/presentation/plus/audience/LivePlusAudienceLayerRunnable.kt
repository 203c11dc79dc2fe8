/*
 * A Runnable with two jobs chosen by kind: kind 0 fixes the stacking order of the portrait overlay
 * on the fragment binding, and any other kind invokes a captured
 * LivePlusRoomAudienceActionHandler.
 */
package media.idn.live.presentation.plus.audience

import android.view.View
import androidx.core.view.doOnAttach
import media.idn.live.databinding.FragmentLiveRoomAudienceBinding
import media.idn.live.presentation.room.audience.roomComponents.isChatEditorShown

class LivePlusAudienceLayerRunnable(
	val target: Any,
	val kind: Int,
) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				val binding = target as FragmentLiveRoomAudienceBinding
				val rootLayout = binding.root
				val overlay = binding.portraitContainer
				// Reorders the layers right away, or once the root gets attached to the window
				rootLayout.doOnAttach {
					with(overlay) {
						val giftView = largeGiftContainer
						val viewPager = this.viewPager
						// The first matching branch wins: the view pager is raised when the large
						// gift container is visible or the chat editor is shown, and otherwise the
						// bottom layout goes to the front.
						when {
							giftView.visibility == View.VISIBLE -> viewPager.bringToFront()
							isChatEditorShown() -> viewPager.bringToFront()
							else -> bottomLayout.bringToFront()
						}
					}
				}
			}

			else -> {
				val action = target as LivePlusRoomAudienceActionHandler
				action.invoke()
			}
		}
	}
}
