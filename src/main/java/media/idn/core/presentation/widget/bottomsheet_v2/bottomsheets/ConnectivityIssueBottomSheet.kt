/*
 * Shows a no-internet bottom sheet. Its positive (Refresh) button runs the caller's retry callback
 * and then dismisses the sheet. Its negative (Settings) button opens the system Wi-Fi settings
 * screen. The look is set in configure and the click handling in configureListener, both inside
 * one showBottomSheet call that receives customTag.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonIdentifier
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonType
import media.idn.core.presentation.widget.bottomsheet_v2.showBottomSheet

/**
 * Displays a bottom sheet with connectivity issue message.
 */
fun FragmentManager.showConnectivityIssueBottomSheet(
    customTag: String = "",
    onCancel: (IDNBottomSheet) -> Unit = {},
    onRetry: (IDNBottomSheet) -> Unit = {},
) = showBottomSheet(customTag) {
    configure {
        imageRes = R.drawable.img_popup_no_internet
        titleRes = R.string.popup_no_connection_title
        messageRes = R.string.popup_no_connection_subtitle
        buttonType = ButtonType.POSITIVE_RIGHT
        positiveButtonTextRes = R.string.common_refresh
        negativeButtonTextRes = R.string.common_settings
        // With autoDismiss off, the retry branch below calls dismiss itself, and the settings
        // branch makes no dismiss call.
        autoDismiss = false
    }
    configureListener {
        setOnButtonClick { sheet, buttonType ->
            when (buttonType) {
                ButtonIdentifier.POSITIVE -> {
                    onRetry(sheet)
                    sheet.dismiss()
                }
                ButtonIdentifier.NEGATIVE -> {
                    // If the sheet has no context, the click returns without starting an activity.
                    val context = sheet.context ?: return@setOnButtonClick
                    context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
                else -> Unit
            }
        }
        setOnShow { sheet -> onCancel(sheet) }
    }
}
