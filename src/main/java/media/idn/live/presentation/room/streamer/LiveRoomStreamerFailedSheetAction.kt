package media.idn.live.presentation.room.streamer

import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.live.R

/**
 * Uses the same index scheme as the network-issue action: 0 builds the buttons, 1 ends the stream,
 * and any other value retries.
 */
class LiveRoomStreamerFailedSheetAction(
    val sheet: LiveRoomStreamerFailedBottomSheet,
    val index: Int,
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when(index) {
            0 -> {
                val builder = value as IDNBottomSheet.DoubleButtonBuilder
                // The left button ends the broadcast here, where the network-issue sheet offers
                // Wi-Fi settings instead.
                builder.setLeftButton(R.string.end, LiveRoomStreamerFailedSheetAction(
                    sheet, 1))
                builder.setRightButton(R.string.idn_retry, onClickListener =
                    LiveRoomStreamerFailedSheetAction(sheet, 2))
                builder.sheet.isCancellable = false
                builder.sheet.isPersistent = true
                builder.sheet.isCancellable = false
                // This goes beyond the network-issue sheet, which sets only the cancellable and
                // persistent flags.
                builder.sheet.isInteractiveDisabled = true
                Unit
            }
            1 -> {
                value as IDNBottomSheet
                sheet.onEndLiveStream.invoke()
            }
            else -> {
                value as IDNBottomSheet
                sheet.onRetry.invoke()
            }
        }
    }
}
