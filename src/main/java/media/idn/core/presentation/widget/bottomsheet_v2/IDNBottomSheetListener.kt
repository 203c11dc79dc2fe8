/*
 * Callbacks for a sheet's show, button-click and dismiss events; all suspend, so they are invoked
 * from coroutines.
 */
package media.idn.core.presentation.widget.bottomsheet_v2

import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonIdentifier

interface IDNBottomSheetListener {
    suspend fun onShow(bottomSheet: IDNBottomSheet)
    suspend fun onButtonClick(bottomSheet: IDNBottomSheet, identifier: ButtonIdentifier)
    suspend fun onDismiss(bottomSheet: IDNBottomSheet)
}
