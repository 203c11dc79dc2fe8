/*
 * Click handler that ignores which button was pressed. It first runs the caller's hook on the
 * sheet and then opens the system developer-options screen from the stored activity. It never
 * dismisses the sheet itself.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import android.content.Intent
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonIdentifier

internal class DeveloperModeButtonHandler(
    private val onBeforeOpen: IDNBottomSheet.() -> Unit,
    private val activity: FragmentActivity,
) : suspend (IDNBottomSheet, ButtonIdentifier) -> Unit {
    override suspend fun invoke(
        bottomSheet: IDNBottomSheet,
        identifier: ButtonIdentifier
    ) {
        onBeforeOpen.invoke(bottomSheet)
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
    }
}
