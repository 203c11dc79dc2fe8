/*
 * Dispatches two-argument callbacks for LivePlusRoomAudienceFragment by kind, reading and changing
 * the fragment's viewModel, binding, playerManager and hasInitializedLayout flag. The profile
 * kinds log a creator-profile click for the current room. The layout kind runs a one-time
 * orientation setup. Kind 2 forwards a player error to the view model as an intent. Every kind
 * returns Unit.
 */
package media.idn.live.presentation.plus.audience

import android.view.View
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.profile.FollowCountBottomSheetDataView
import media.idn.core.presentation.widget.profile.ProfileBottomSheetDataView
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.room.audience.isPlayerLandscape

class LivePlusAudienceDispatchFunction2(
	val fragment: LivePlusRoomAudienceFragment,
	val kind: Int,
) : (Any?, Any?) -> Any? {
	override fun invoke(
		p1: Any?,
		p2: Any?,
	): Any? {
		when (kind) {
			0 -> {
				p1 as ProfileBottomSheetDataView
				p2 as FollowCountBottomSheetDataView
				fragment.viewModel.currentState.room?.let {
					IDNFirebaseAnalytics.trackEvent(LiveRoomAudienceTracker.ClickCreatorProfile(it))
				}
			}

			1 -> {
				p1 as Int
				p2 as Int
				// The flag makes this setup run once per fragment, and it is set before the work
				// so that later layout callbacks return at once.
				if (fragment.hasInitializedLayout) return Unit
				fragment.hasInitializedLayout = true
				val binding = fragment.binding
				val overlay = binding.portraitContainer
				with(overlay) {
					val isLandscape = fragment.playerManager.isPlayerLandscape()
					ivToggleOrientation.visibility = if (isLandscape) View.VISIBLE else View.GONE
				}
				// Video size and frame are applied only for a landscape player; in portrait, the
				// only change is hiding the orientation toggle.
				if (fragment.playerManager.isPlayerLandscape()) {
					fragment.applyVideoSize()
					fragment.applyVideoFrame()
				}
			}

			2 -> {
				fragment.viewModel.handleIntent(
					BaseLiveRoomAudienceIntent.OnPlayerError(
						media = p2 as String,
						message = p1 as String,
					),
				)
			}

			else -> {
				p1 as ProfileBottomSheetDataView
				p2 as FollowCountBottomSheetDataView
				// This matches kind 0, and nothing is tracked when the current state has no room.
				fragment.viewModel.currentState.room?.let {
					IDNFirebaseAnalytics.trackEvent(LiveRoomAudienceTracker.ClickCreatorProfile(it))
				}
			}
		}
		return Unit
	}
}
