/*
 * Fills a double-button bottom sheet builder. The left button runs the sheet's firstCallback and
 * the right its secondCallback, each with the sheet, and both then dismiss it.
 */
package app.quadenex.sheet

import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.live.R
import media.idn.live.presentation.widget.quadenex.QuadenexConfirmationBottomSheet

class QuadenexSheetAction(
    private val sheet: QuadenexConfirmationBottomSheet
) : Function1<IDNBottomSheet.DoubleButtonBuilder, Unit> {

    override fun invoke(builder: IDNBottomSheet.DoubleButtonBuilder) = with(builder) {
        setLeftButton(stringRes = R.string.quadenex_confirmation_disconnect) {
            sheet.firstCallback?.invoke(sheet)
            sheet.dismiss()
        }
        setRightButton(stringRes = R.string.quadenex_confirmation_keep) {
            sheet.secondCallback?.invoke(sheet)
            sheet.dismiss()
        }
        // Explicit Unit makes the with block return Unit, as Function1's type requires.
        Unit
    }
}
