/*
 * Forwards a follow made from a profile sheet to the audience view model as an
 * AccountFollowedFromProfile intent carrying the account id fixed at construction and the
 * follow-count data passed in. Mode 0 expects a ProfileBottomSheet as the first argument and any
 * other mode a ProfileSideSheet; in both, the second argument must be a
 * FollowCountBottomSheetDataView and the third may be null.
 */
package media.idn.live.presentation.room.audience

import media.idn.core.presentation.widget.profile.FollowCountBottomSheetDataView
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.core.presentation.widget.profile.ProfileBottomSheetDataView
import media.idn.core.presentation.widget.profile.ProfileSideSheet
import media.idn.live.presentation.BaseLiveRoomAudienceIntent

class ProfileFollowHandler(
    private val fragment: LiveRoomAudienceFragment,
    private val accountId: String,
    private val mode: Int
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                val bottomSheet = p1 as ProfileBottomSheet
                // A wrong argument type throws ClassCastException here, before the intent is sent.
                val data = p2 as FollowCountBottomSheetDataView
                val profile = p3 as ProfileBottomSheetDataView?
                fragment.viewModel.handleIntent(
                    BaseLiveRoomAudienceIntent.AccountFollowedFromProfile(accountId, data)
                )
                // The profile's data view carries no message to show over the sheet.
            }
            else -> {
                val sideSheet = p1 as ProfileSideSheet
                val data = p2 as FollowCountBottomSheetDataView
                val profile = p3 as ProfileBottomSheetDataView?
                fragment.viewModel.handleIntent(
                    BaseLiveRoomAudienceIntent.AccountFollowedFromProfile(accountId, data)
                )
            }
        }
    }
}
