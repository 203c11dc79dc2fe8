/*
 * Mode 0 gives each button of the double-button builder its own handler instance: mode 1 for the
 * left button and mode 2 for the right. Both of those only cast the clicked argument to
 * IDNBottomSheet and dismiss the sheet, so either button closes it and nothing else runs here.
 */
package app.sheet.callbacks

import media.idn.core.presentation.widget.bottomsheet.DeleteContentBottomSheet
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet

class DeleteContentSheetHandler(
    val sheet: DeleteContentBottomSheet,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                p1 as IDNBottomSheet.DoubleButtonBuilder
                // string resource ids
                p1.setLeftButton(
                    text = 2132017350,
                    onClickListener = DeleteContentSheetHandler(sheet, 1)
                )
                p1.rightButton(
                    text = 2132017362,
                    onClickListener = DeleteContentSheetHandler(sheet, 2)
                )
            }

            1 -> {
                p1 as IDNBottomSheet
                sheet.dismissSheet()
            }

            else -> {
                p1 as IDNBottomSheet
                sheet.dismissSheet()
            }
        }
    }
}
