/*
 * Builds the sheet that asks the user to log in: a fixed image, title, message, a positive and a
 * neutral label, and button type NEUTRAL. On a click, onDismiss runs first. An intent is then
 * created from the sheet's context, given the extras under requestKey, and launched through the
 * supplied result launcher, so the caller receives the result.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetBuilder
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetConfig
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetListenerBuilder
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonType

internal fun loginCtaBottomSheetAction(
    onDismiss: () -> Unit,
    extras: Bundle?,
    requestKey: String,
    resultLauncher: ActivityResultLauncher<Intent>,
    createIntent: (Context) -> Intent,
) : IDNBottomSheetBuilder.() -> Unit =
    { configure { loginCtaBottomSheetConfigure(this) }; listener(loginCtaBottomSheetListeners(onDismiss, extras, requestKey, resultLauncher, createIntent)) }

private fun loginCtaBottomSheetConfigure(builder: IDNBottomSheetConfig) {
    builder.apply {
        imageRes = R.drawable.image_login_cta
        titleRes = R.string.on_before_login_bs_title
        messageRes = R.string.on_before_login_bs_message
        positiveButtonTextRes = R.string.on_before_login_bs_primary
        neutralButtonTextRes = R.string.on_before_login_bs_secondary
        setButtonType(ButtonType.NEUTRAL)
    }
}

private fun loginCtaBottomSheetListeners(
    onDismiss: () -> Unit,
    extras: Bundle?,
    requestKey: String,
    resultLauncher: ActivityResultLauncher<Intent>,
    createIntent: (Context) -> Intent,
): IDNBottomSheetListenerBuilder.() -> Unit =
    { buttonClickHandler = { bottomSheet, _ -> onDismiss(); resultLauncher.launch(createIntent(bottomSheet.requireContext()).putExtra(requestKey, extras)) } }
