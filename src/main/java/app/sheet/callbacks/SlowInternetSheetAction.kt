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
                with(SlowInternetBottomSheet.Companion) {
                    // Both buttons get new instances of this class on the same sheet, kinds 1 and
                    // 2. Any other kind falls through to the right-button branch.
                    setLeftButton(
                        2132018772,
                        onClick = SlowInternetSheetAction(sheet, 1)
                    )
                    setRightButton(
                        2132018773,
                        onClick = SlowInternetSheetAction(sheet, 2)
                    )
                }
            }

            1 -> (p1 as IDNBottomSheet).let {
                with(SlowInternetBottomSheet.Companion) {
                    with(sheet) {
                        // The left click calls I() before its action, while the right click calls
                        // its action first and then I().
                        I()
                        leftButtonAction?.invoke(this)
                    }
                }
            }

            else -> (p1 as IDNBottomSheet).let {
                with(SlowInternetBottomSheet.Companion) {
                    with(sheet) {
                        rightButtonAction?.invoke(this)
                        I()
                    }
                }
            }
        }
    }

}
