/*
 * Adapts a sheet-receiver lambda into a suspend function of the sheet, passing the sheet through
 * as the receiver.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet

internal class ConnectivityIssueOnShowHandler(
    private val onAction: (IDNBottomSheet.() -> Unit)
) : suspend (IDNBottomSheet) -> Unit {
    override suspend fun invoke(bottomSheet: IDNBottomSheet) {
        onAction(bottomSheet)
    }
}
