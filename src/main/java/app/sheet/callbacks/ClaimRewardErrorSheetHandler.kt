/*
 * Two-step sheet callback. Mode 0 is handed the single-button builder and installs the button,
 * whose click runs a mode 1 instance. Mode 1, like any other mode, casts its argument to
 * IDNBottomSheet and dismisses the sheet.
 */
package app.sheet.callbacks

import media.idn.core.presentation.widget.bottomsheet.ClaimRewardErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet

class ClaimRewardErrorSheetHandler(
    val sheet: ClaimRewardErrorBottomSheet,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                p1 as IDNBottomSheet.SingleButtonBuilder
                // string resource id
                p1.setButton(
                    stringRes = 2132017348,
                    // The click hands the sheet (not the button) to the mode 1 handler.
                    onClick = { ClaimRewardErrorSheetHandler(sheet, 1)(sheet) }
                )
            }

            else -> {
                p1 as IDNBottomSheet
                sheet.dismissSheet()
            }
        }
    }
}
