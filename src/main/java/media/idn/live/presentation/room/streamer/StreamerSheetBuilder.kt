/*
 * Picks the sheet's content by action code when invoked with it: code 1 sets the end-live title,
 * message and a MIX-style two-button row, and any other code leaves the sheet untouched.
 */
package media.idn.live.presentation.room.streamer

import media.idn.core.presentation.widget.bottomsheet.DoubleButtonsStyle
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.live.R

/** Fills the broadcast room's sheets as they open; action 1 is the end-live confirmation. */
class StreamerSheetBuilder(
  private val fragment: LiveRoomStreamerFragment,
  private val action: Int,
) : (IDNBottomSheet) -> Unit {

  override fun invoke(sheet: IDNBottomSheet) {
    when (action) {
      1 -> {
        sheet.setTitle(R.string.live_streamer_end_title)
        sheet.setMessage(R.string.live_streamer_end_message)
        // The button row's setup is passed on with action code 0, for this same sheet and room.
        sheet.setupDoubleButtons(DoubleButtonsStyle.MIX) { BottomSheetSetupAction(sheet, fragment, 0)(this) }
      }
    }
  }
}
