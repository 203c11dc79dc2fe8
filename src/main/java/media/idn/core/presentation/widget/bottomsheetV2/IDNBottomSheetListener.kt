/*
 * Callbacks a bottom sheet reports to; the two event calls are suspend and must run in a
 * coroutine.
 */
package media.idn.core.presentation.widget.bottomsheetV2

import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonIdentifier

interface IDNBottomSheetListener {
    suspend fun onButtonClick(
        bottomSheet: IDNBottomSheet,
        identifier: ButtonIdentifier
    )

    suspend fun onCustomAction(
        bottomSheet: IDNBottomSheet
    )

    fun onDismissed()
}
