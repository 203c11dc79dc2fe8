/*
 * One callable type serves three bottom-sheet roles chosen by action: 0 configures the single
 * button, 1 handles its click, and any other value triggers a back press.
 */
package media.idn.explore.presentation.eventcommunitydetail

import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet

class BottomSheetActionHandler(private val sheet: EventCommunityDetailBottomSheet, private val action: Int) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (action) {
            // The click listener is a new handler with action 1 on the same sheet, so a button
            // click comes back into this class.
            0 -> (it as IDNBottomSheet.SingleButtonBuilder).setButton(
                text = sheet.buttonText,
                onClick = BottomSheetActionHandler(action = 1, sheet = sheet)
            )
            1 -> {
                sheet.onButtonClick?.invoke()
                // The sheet's own callback runs before the sheet is dismissed.
                sheet.dismissSheet()
            }
            else -> sheet.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
