/*
 * A Runnable over the fragment binding and fragment, chosen by kind: kind 0 applies video size and
 * then frame once the surface view has a valid layout, and other kinds adjust the right side sheet
 * and the landscape bottom margin of the gift suggestions.
 */
package media.idn.live.presentation.plus.audience

import androidx.core.view.doOnNextLayout
import media.idn.live.databinding.FragmentLiveRoomAudienceBinding

class LivePlusAudienceLayoutRunnable(
	val binding: FragmentLiveRoomAudienceBinding,
	val fragment: LivePlusRoomAudienceFragment,
	val kind: Int,
) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				val surfaceView = binding.surfaceView
				// If the surface view has never been laid out or has a layout pending, both calls
				// wait for the next layout pass; otherwise they run immediately.
				if (!surfaceView.isLaidOut || surfaceView.isLayoutRequested) {
					surfaceView.doOnNextLayout {
						fragment.applyVideoSize()
						fragment.applyVideoFrame()
					}
				} else {
					fragment.applyVideoSize()
					fragment.applyVideoFrame()
				}
			}

			else -> {
				// Both calls use safe calls, so nothing happens when the behavior or manager is
				// null.
				binding.rightContainer.sideSheetBehavior?.e(3)
				fragment.giftSuggestionManager?.setLandscapeBottomMargin(true)
			}
		}
	}
}
