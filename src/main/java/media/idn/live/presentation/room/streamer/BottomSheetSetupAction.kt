package media.idn.live.presentation.room.streamer

import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.live.R

class BottomSheetSetupAction(
  private val sheet: IDNBottomSheet,
  private val fragment: LiveRoomStreamerFragment,
  private val action: Int,
) : (Any?) -> Unit {

  /**
   * Action 0 sets up a DoubleButtonBuilder; any other action handles the right-button click and
   * expects the clicked button.
   */
  override fun invoke(p1: Any?) {
    when (action) {
      0 -> {
        val builder = p1 as IDNBottomSheet.DoubleButtonBuilder
        builder.setLeftButton(R.string.live_cancel, onClick = SheetButtonAction(sheet, 2))
        builder.setRightButton(R.string.end, onClick = BottomSheetSetupAction(sheet, fragment, 1))
        // The sheet cannot be cancelled (back or a tap outside); its buttons still dismiss it.
        sheet.isCancellable = false
        sheet.isCancelable = false
      }
      else -> {
        p1 as IDNButton
        sheet.dismiss()
        fragment.viewModel.handleIntent(LiveRoomStreamerIntent.EndLiveStream)
      }
    }
  }
}
