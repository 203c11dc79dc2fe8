/*
 * Supplies listeners for a single-action sheet. The button always dismisses the sheet, and a
 * non-null callback is bound to the custom action handler, which stays unset otherwise.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetListenerBuilder

class UpdateAppBottomSheetAction(
    private val callback: (() -> Unit)?
): (IDNBottomSheetListenerBuilder) -> Unit {
    override fun invoke(builder: IDNBottomSheetListenerBuilder) {
        builder.apply {
            buttonClickHandler = { bottomSheet, _ -> bottomSheet.dismiss() }
            callback?.let { callbackFn ->
                customActionHandler = { _ -> callbackFn() }
            }
        }
    }
}
