/*
 * Mode 0 wires the left button to a mode 1 handler and the right button to mode 2; the right
 * button's description comes from a string resource. Either click first dismisses the sheet and
 * then reports to onCancel or onDelete with the sheet. Other modes only dismiss.
 */
package app.sheet.callbacks

import media.idn.core.presentation.widget.bottomsheet.DeleteHistoryBottomSheet
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet

class DeleteHistorySheetHandler(
    val sheet: DeleteHistoryBottomSheet,
    val mode: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                p1 as IDNBottomSheet.DoubleButtonBuilder
                p1.setLeftButton(
                    onClickListener = DeleteHistorySheetHandler(sheet, 1),
                )

                // string resource id
                p1.rightButton(
                    descId = sheet.getString(2132017362),
                    onClickListener = DeleteHistorySheetHandler(sheet, 2),
                )
            }

            1 -> {
                p1 as IDNBottomSheet
                sheet.dismissSheet()
                // Dismissal is requested before the callback runs, so onCancel and onDelete
                // receive a sheet that has already been asked to close.
                sheet.onCancel?.invoke(sheet)
            }

            2 -> {
                p1 as IDNBottomSheet
                sheet.dismissSheet()
                sheet.onDelete?.invoke(sheet)
            }

            else -> {
                p1 as DeleteHistoryBottomSheet
                sheet.dismissSheet()
            }
        }
    }
}
