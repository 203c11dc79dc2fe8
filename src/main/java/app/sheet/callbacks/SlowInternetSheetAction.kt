package app.sheet.callbacks

import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.SlowInternetBottomSheet

// One class for the sheet's button callbacks; kind picks which one runs.
class SlowInternetSheetAction(
    val sheet: SlowInternetBottomSheet,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as IDNBottomSheet.DoubleButtonBuilder).run {
                // Both buttons get new instances of this class on the same sheet, kinds 1 and 2.
                // Any other kind falls through to the right-button branch.
                setLeftButton(
                    2132018772,
                    onClick = SlowInternetSheetAction(sheet, 1)
                )
                setRightButton(
                    2132018773,
                    onClick = SlowInternetSheetAction(sheet, 2)
                )
            }

            // The left click closes the sheet before its action, while the right click runs its
            // action first and then closes it.
            1 -> with(sheet) {
                dismiss()
                onCancel?.invoke(this)
            }

            else -> with(sheet) {
                onGoLive?.invoke(this)
                dismiss()
            }
        }
    }

}
