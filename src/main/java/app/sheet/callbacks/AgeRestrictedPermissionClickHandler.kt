package app.sheet.callbacks

import media.idn.core.presentation.widget.bottomsheet.AgeRestrictedPermissionBottomSheet
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet

/**
 * Mode 0 forwards to onLeftClick, any other mode to onRightClick; both receive the sheet the
 * builder's button handed over.
 */
class AgeRestrictedPermissionClickHandler(
    val sheet: AgeRestrictedPermissionBottomSheet,
    val builder: IDNBottomSheet.DoubleButtonBuilder,
    val mode: Int,
) : Function1<IDNBottomSheet, Unit> {
    override fun invoke(p1: IDNBottomSheet) {
        when (mode) {
            0 -> sheet.onLeftClick?.invoke(p1)
            else -> sheet.onRightClick?.invoke(p1)
        }
    }
}
