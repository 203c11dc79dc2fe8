/*
 * Handles button clicks on the connectivity-issue sheet as a suspend function of the sheet and the
 * clicked button's identifier. The positive branch runs the caller's callback with the sheet as
 * receiver and then dismisses it, while the negative branch leaves the sheet open.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import android.content.Intent
import android.provider.Settings

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonIdentifier

internal class ConnectivityIssueButtonHandler(
    private val onConfirm: IDNBottomSheet.() -> Unit
) : suspend (IDNBottomSheet, ButtonIdentifier) -> Unit {
    override suspend fun invoke(
        bottomSheet: IDNBottomSheet,
        identifier: ButtonIdentifier
    ) {
        when (identifier) {
            ButtonIdentifier.POSITIVE -> {
                // This runs before dismiss(), so the callback acts on a sheet that has not yet
                // been dismissed.
                onConfirm.invoke(bottomSheet)
                bottomSheet.dismiss()
            }

            // Lets the user fix the connection in the system Wi-Fi settings
            ButtonIdentifier.NEGATIVE -> {
                // When the sheet has no context, the ?. skips the launch and nothing happens.
                bottomSheet.context?.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }
}
