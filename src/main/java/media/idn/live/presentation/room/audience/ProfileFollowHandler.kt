package media.idn.live.presentation.room.audience

import kotlin.jvm.functions.Function3
import media.idn.core.presentation.widget.profile.FollowCountBottomSheetDataView
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.core.presentation.widget.profile.ProfileBottomSheetDataView
import media.idn.core.presentation.widget.profile.ProfileSideSheet
import media.idn.live.presentation.BaseLiveRoomAudienceIntent

/**
 * One handler serves both profile sheets. Mode 0 expects a ProfileBottomSheet as the first
 * argument and any other mode a ProfileSideSheet. A mismatched argument type throws
 * ClassCastException.
 */
class ProfileFollowHandler(
    private val fragment: LiveRoomAudienceFragment,
    private val accountId: String,
    private val mode: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                val bottomSheet = p1 as ProfileBottomSheet
                val data = p2 as FollowCountBottomSheetDataView
                val profile = p3 as ProfileBottomSheetDataView?
                fragment.viewModel.processIntent(
                    BaseLiveRoomAudienceIntent.AccountFollowedFromProfile(accountId, data)
                )
                // The follow intent is always sent before this point. A null profile or a null
                // message only skips the on-screen message.
                val message = profile?.message ?: return
                // Anchor the message to the bottom sheet's window when it is showing
                fragment.showMessage(bottomSheet.dialog?.window?.decorView, message)
            }
            else -> {
                val sideSheet = p1 as ProfileSideSheet
                val data = p2 as FollowCountBottomSheetDataView
                val profile = p3 as ProfileBottomSheetDataView?
                fragment.viewModel.processIntent(
                    BaseLiveRoomAudienceIntent.AccountFollowedFromProfile(accountId, data)
                )
                val message = profile?.message ?: return
                // A side sheet with no window passes a null anchor view to showMessage.
                fragment.showMessage(sideSheet.window?.decorView, message)
            }
        }
    }
}
