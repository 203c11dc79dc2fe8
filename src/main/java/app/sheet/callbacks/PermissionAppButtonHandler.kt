/*
 * Forwards a button click to the sheet's onLeftClick for mode 0 or to onRightClick otherwise. Both
 * receive builder.sheet rather than the sheet the click delivered.
 */
package app.sheet.callbacks

import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.PermissionAppBottomSheet

class PermissionAppButtonHandler(
    val sheet: PermissionAppBottomSheet,
    val builder: IDNBottomSheet.DoubleButtonBuilder,
    val mode: Int
) : Function1<IDNBottomSheet, Unit> {
    override fun invoke(p1: IDNBottomSheet) {
        when (mode) {
            0 -> sheet.onLeftClick?.invoke(builder.sheet)
            else -> sheet.onRightClick?.invoke(builder.sheet)
        }
    }
}
