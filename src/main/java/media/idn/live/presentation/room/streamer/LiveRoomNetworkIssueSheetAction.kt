/*
 * Supplies the callbacks for the network-issue bottom sheet, with the index choosing the job.
 * Index 0 fills the two-button builder and makes the sheet non-cancellable. It installs instances
 * with index 1 and 2 as the button handlers, so it must run before either button exists. Those
 * handlers open the system Wi-Fi settings or run the sheet's retry callback.
 */
package media.idn.live.presentation.room.streamer

import android.content.Intent
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.live.R

class LiveRoomNetworkIssueSheetAction(
    val sheet: LiveRoomNetworkIssueBottomSheet,
    val index: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        return when(index) {
            0 -> {
                val builder = value as IDNBottomSheet.DoubleButtonBuilder
                builder.setLeftButton(R.string.yes_change_wifi, LiveRoomNetworkIssueSheetAction(
                    sheet, 1))
                builder.setRightButton(R.string.idn_retry, onClick =
                    LiveRoomNetworkIssueSheetAction(sheet, 2))
                sheet.isCancellable = false
                sheet.isCancelable = false
                Unit
            }
            1 -> {
                value as IDNButton
                // The clicked button passed in as value is cast but not used; the activity starts
                // from the captured sheet.
                sheet.startActivity(Intent("android.settings.WIFI_SETTINGS"))
            }
            else -> {
                // Index 2 and any larger index both reach this branch and retry through the
                // captured sheet.
                value as IDNButton
                sheet.onRetry.invoke()
            }
        }
    }
}
