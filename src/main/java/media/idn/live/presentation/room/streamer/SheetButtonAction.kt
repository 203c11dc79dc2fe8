package media.idn.live.presentation.room.streamer

import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet

/** A button of a broadcast room sheet; action 2 (the end-live confirmation's cancel) closes the sheet. */
class SheetButtonAction(
  private val sheet: IDNBottomSheet,
  private val action: Int,
) : (Any?) -> Unit {

  override fun invoke(p1: Any?) {
    when (action) {
      2 -> sheet.dismiss()
    }
  }
}
