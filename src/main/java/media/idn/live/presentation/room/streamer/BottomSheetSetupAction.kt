package media.idn.live.presentation.room.streamer

import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet

class BottomSheetSetupAction(
  private val sheet: IDNBottomSheet,
  private val fragment: LiveRoomStreamerFragment,
  private val action: Int,
) : (Any?) -> Any? {

  /**
   * Action 0 sets up a DoubleButtonBuilder; any other action handles the right-button click and
   * expects the sheet.
   */
  override fun invoke(p1: Any?): Any? {
    when (action) {
      0 -> {
        val builder = p1 as IDNBottomSheet.DoubleButtonBuilder
        builder.setLeftButton(2132017350, onClick = SheetButtonAction(sheet, 2))
        builder.setRightButton(2132018305, onClick = BottomSheetSetupAction(sheet, fragment, 1))
        // The sheet cannot be cancelled but can still be dismissed.
        builder.sheet.isCancellable = false
        builder.sheet.isDismissable = true
      }
      else -> {
        p1 as IDNBottomSheet
        sheet.dismiss(false)
        fragment.viewModel.dispatch(LiveRoomStreamerIntent.EndLiveStream)
      }
    }

    // Always returns Unit, whatever the action.
    return Unit
  }
}
