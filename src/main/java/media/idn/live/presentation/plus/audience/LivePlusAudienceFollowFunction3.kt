/*
 * Handles a follow raised from a creator's profile sheet for the captured accountId, with kind 0
 * for a ProfileBottomSheet and any other kind for a ProfileSideSheet. Both branches send
 * AccountFollowedFromProfile with the new follow count to the fragment's view model. Then, when
 * profile data with a name is present, they show a tooltip anchored to the sheet's window decor
 * view.
 */
package media.idn.live.presentation.plus.audience

import media.idn.core.presentation.widget.profile.FollowCountBottomSheetDataView
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.core.presentation.widget.profile.ProfileBottomSheetDataView
import media.idn.core.presentation.widget.profile.ProfileSideSheet
import media.idn.live.presentation.BaseLiveRoomAudienceIntent

class LivePlusAudienceFollowFunction3(
	val fragment: LivePlusRoomAudienceFragment,
	val accountId: String,
	val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
	override fun invoke(
		p1: Any?,
		p2: Any?,
		p3: Any?,
	): Any? {
		when (kind) {
			0 -> {
				val sheet = p1 as ProfileBottomSheet
				p2 as FollowCountBottomSheetDataView
				p3 as ProfileBottomSheetDataView?
				fragment.viewModel.handleIntent(
					BaseLiveRoomAudienceIntent.AccountFollowedFromProfile(
						accountId = accountId,
						followCount = p2,
					),
				)
				// When the profile data or its name is null, no tooltip appears, but the follow
				// intent has already been sent.
				if (p3 != null) {
					val name = p3.name
					if (name != null) {
						// The bottom sheet's window is reached through its dialog, so the anchor
						// is null when the dialog or window is missing, and it is passed on as is.
						val anchor = sheet.dialog?.window?.decorView
						fragment.showProfileTooltip(anchor, name)
					}
				}
			}

			else -> {
				val sheet = p1 as ProfileSideSheet
				p2 as FollowCountBottomSheetDataView
				p3 as ProfileBottomSheetDataView?
				fragment.viewModel.handleIntent(
					BaseLiveRoomAudienceIntent.AccountFollowedFromProfile(
						accountId = accountId,
						followCount = p2,
					),
				)
				if (p3 != null) {
					val name = p3.name
					if (name != null) {
						// The side sheet exposes its window directly rather than through a dialog.
						val anchor = sheet.window?.decorView
						fragment.showProfileTooltip(anchor, name)
					}
				}
			}
		}
		return Unit
	}
}
