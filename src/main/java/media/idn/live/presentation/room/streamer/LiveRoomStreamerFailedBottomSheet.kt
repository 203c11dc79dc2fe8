/*
 * Shows a bottom sheet telling the streamer that the broadcast failed, with an illustration,
 * title, message and two buttons. The sheet holds the onEndLiveStream and onRetry callbacks as
 * public vals. It hands itself to LiveRoomStreamerFailedSheetAction, which gives that action a
 * path to both callbacks.
 */
package media.idn.live.presentation.room.streamer

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import media.idn.core.presentation.widget.bottomsheet.DoubleButtonsStyle
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.live.R

class LiveRoomStreamerFailedBottomSheet(
    fragmentManager: FragmentManager,
    val onEndLiveStream: () -> Unit,
    val onRetry: () -> Unit,
) : IDNBottomSheet(
    fragmentManager
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setIllustration(R.drawable.media_disconnected)

        setTitle(R.string.bottom_sheet_broadcast_failed_title)
        setMessage(R.string.bottom_sheet_broadcast_failed_content)
        // With isCancelable off, a back press or an outside tap does not dismiss the sheet, so the
        // user must choose one of the two buttons.
        isCancelable = false
        setupDoubleButtons(
            DoubleButtonsStyle.MIX,
            LiveRoomStreamerFailedSheetAction(
                sheet = this@LiveRoomStreamerFailedBottomSheet,
                index = 0,
            )
        )
    }
}
