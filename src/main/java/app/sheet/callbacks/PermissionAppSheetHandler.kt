/*
 * Mode 0 fills the double-button builder from the sheet's permission. The button texts come from
 * it, and clicks go to PermissionAppButtonHandler in modes 0 and 1. The right button also gets a
 * mode 1 instance of this class as its red argument. That branch expects an IDNButton and sets a
 * fixed content description on it only for the Geofence permission.
 */
package app.sheet.callbacks

import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.PermissionAppBottomSheet

class PermissionAppSheetHandler(
    val sheet: PermissionAppBottomSheet,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                p1 as IDNBottomSheet.DoubleButtonBuilder
                val permission = sheet.permission
                p1.setLeftButton(
                    text = permission.textResBtnNo,
                    onClickListener = PermissionAppButtonHandler(sheet, p1, 0)
                )
                p1.rightButton(
                    text = permission.textResBtnYes,
                    red = PermissionAppSheetHandler(sheet, 1),
                    onClickListener = PermissionAppButtonHandler(sheet, p1, 1)
                )
            }

            else -> {
                p1 as IDNButton
                if (sheet.permission == PermissionAppBottomSheet.TypePermission.Geofence) {
                    p1.setContentDescription("BottomSheet_Location_YaIzinkanButton")
                }
            }
        }
    }
}
