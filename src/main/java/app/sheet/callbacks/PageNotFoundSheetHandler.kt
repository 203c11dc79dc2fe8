/*
 * Mode 0 installs the single button, whose click runs mode 1: dismiss, then call onCancel with the
 * sheet. Modes 2 to 4 and any other value cast their argument to PageNotFoundBottomSheet and leave
 * the screen. Mode 2 goes through the activity's back dispatcher, and the rest finish the
 * activity.
 */
package app.sheet.callbacks

import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.PageNotFoundBottomSheet

class PageNotFoundSheetHandler(
    val sheet: PageNotFoundBottomSheet,
    val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1 as IDNBottomSheet.SingleButtonBuilder
                // string resource id
                p1.setButton(
                    2132017348,
                    onClick = PageNotFoundSheetHandler(sheet, 1),
                )
            }

            1 -> {
                sheet.dismiss()
                sheet.onCancel?.invoke(sheet)
            }

            2 -> {
                p1 as PageNotFoundBottomSheet
                // If the sheet has no activity this does nothing. The later branches use
                // requireActivity instead, which throws when the sheet is detached.
                sheet.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            3 -> {
                p1 as PageNotFoundBottomSheet
                sheet.requireActivity().finish()
            }

            4 -> {
                p1 as PageNotFoundBottomSheet
                sheet.requireActivity().finish()
            }

            else -> {
                p1 as PageNotFoundBottomSheet
                sheet.requireActivity().finish()
            }
        }
    }
}
