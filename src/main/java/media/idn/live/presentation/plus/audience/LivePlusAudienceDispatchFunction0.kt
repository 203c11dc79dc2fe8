/*
 * Bundles two no-argument actions behind one function object, chosen by kind: kind 0 casts target
 * to a room and logs a login-click analytics event, and any other kind casts target to the
 * portrait components binding and hides its chat editor and swipe suggestion views.
 */
package media.idn.live.presentation.plus.audience

import android.view.View
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.live.databinding.ViewLiveRoomAudiencePortraitComponentsBinding
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

class LivePlusAudienceDispatchFunction0(
	val target: Any,
	val kind: Int,
) : () -> Any? {
	override fun invoke(): Any? {
		when (kind) {
			0 -> {
				val room = target as LiveRoomAudienceDataView.Room
				IDNFirebaseAnalytics.trackEvent(LiveRoomAudienceTracker.ClickLogin(room))
			}

			else -> {
				val binding = target as ViewLiveRoomAudiencePortraitComponentsBinding
				val swipeSuggestionView = binding.swipeSuggestionView
				// Each view is hidden only while it is visible, so views that are already gone or
				// invisible are left untouched.
				if (binding.chatEditorView.visibility == View.VISIBLE) {
					binding.chatEditorView.hide()
				}
				if (swipeSuggestionView.visibility == View.VISIBLE) {
					swipeSuggestionView.hide()
				}
			}
		}
		return Unit
	}
}
