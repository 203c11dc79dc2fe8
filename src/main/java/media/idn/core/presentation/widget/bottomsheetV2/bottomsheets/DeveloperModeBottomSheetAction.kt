/*
 * Builds the developer mode notice sheet: an info image, title, message and one positive button
 * with its own label. Clicking the button calls onConfigure with the activity captured when the
 * block was built, not with anything taken from the sheet.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import androidx.fragment.app.FragmentActivity
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetBuilder
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetConfig
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetListenerBuilder
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonType

internal fun developerModeBottomSheetAction(
    onConfigure: (FragmentActivity) -> Unit,
    activity: FragmentActivity,
): IDNBottomSheetBuilder.() -> Unit =
    { configure { developerModeBottomSheetConfigure(this) }; listener(developerModeBottomSheetListener(onConfigure, activity)) }

private fun developerModeBottomSheetConfigure(config: IDNBottomSheetConfig) {
    config.apply {
        imageRes = R.drawable.ic_dialog_info
        titleRes = R.string.dev_mode_bs_title
        messageRes = R.string.dev_mode_bs_message
        positiveButtonTextRes = R.string.dev_mode_bs_primary
        setButtonType(ButtonType.SINGLE_POSITIVE)
    }
}

/**
 * The handler ignores both of its arguments, so the activity given here is the one passed on every
 * click.
 */
private fun developerModeBottomSheetListener(
    onConfigure: (FragmentActivity) -> Unit,
    activity: FragmentActivity
): IDNBottomSheetListenerBuilder.() -> Unit =
    { buttonClickHandler = { _, _ -> onConfigure(activity) } }
