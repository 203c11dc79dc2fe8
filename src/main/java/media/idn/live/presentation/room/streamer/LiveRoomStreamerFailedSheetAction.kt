/*
 * Supplies the callbacks for the stream-failed bottom sheet. Index 0 fills the two-button builder
 * with an end button and a retry button, backed by instances with index 1 and 2, and locks the
 * sheet open. Index 1 ends the live stream and any other index retries, both through callbacks
 * held by the captured sheet.
 */
package media.idn.live.presentation.room.streamer

import com.google.android.material.bottomsheet.BottomSheetDialog
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.live.R

class LiveRoomStreamerFailedSheetAction(
    val sheet: LiveRoomStreamerFailedBottomSheet,
    val index: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        return when(index) {
            0 -> {
                val builder = value as IDNBottomSheet.DoubleButtonBuilder
                builder.setLeftButton(R.string.end, LiveRoomStreamerFailedSheetAction(
                    sheet, 1))
                builder.setRightButton(R.string.idn_retry, onClick =
                    LiveRoomStreamerFailedSheetAction(sheet, 2))
                sheet.isCancellable = false
                sheet.isCancelable = false
                sheet.isCancellable = false
                // This goes beyond the network-issue sheet, which sets only the cancellable and
                // persistent flags: the sheet cannot be dragged away either.
                (sheet.dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
                Unit
            }
            1 -> {
                // The clicked button is only cast; the action comes from the sheet captured at
                // construction.
                value as IDNButton
                sheet.onEndLiveStream.invoke()
            }
            else -> {
                // Index 2 and any larger index both retry.
                value as IDNButton
                sheet.onRetry.invoke()
            }
        }
    }
}
