/*
 * Shows a mute sheet for one message unless a sheet is already attached under the same tag,
 * setting all four of its fields before show so they exist when its view is built.
 */
package media.idn.live.presentation.widget.mute

import androidx.fragment.app.FragmentManager
import media.idn.domain.model.live.LiveRoleAccess

internal fun FragmentManager.show(
    dataView: LiveMuteUserDataView,
    roomId: String,
    moderatorType: LiveRoleAccess.Moderator.Type,
    listener: MuteUserBottomSheet.Listener
) {
    if (findFragmentByTag("mute-user-bottomsheet") != null) return

    val bottomSheet = MuteUserBottomSheet()
    with(bottomSheet) {
        this.dataView = dataView
        this.roomId = roomId
        this.moderatorType = moderatorType
        this.listener = listener
    }
    bottomSheet.show(this, "mute-user-bottomsheet")
}
