/*
 * Builds the bottom sheet for a connectivity problem: a builder block that sets a fixed image,
 * title, message and a single button, and wires two suspend callbacks to the sheet's handlers. The
 * button click handler runs onConfigure and the custom action handler runs onConfirm, and each
 * receives the sheet itself.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetBuilder
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetConfig
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetListenerBuilder
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonType

/**
 * Returns a block to run on an IDNBottomSheetBuilder, which passes the layout setup to configure
 * and the handlers to listener, both taken from the private helpers below.
 */
internal fun connectivityIssueBottomSheetAction(
    onConfigure: suspend (IDNBottomSheet) -> Unit,
    onConfirm: suspend (IDNBottomSheet) -> Unit,
): IDNBottomSheetBuilder.() -> Unit =
    { configure { connectivityIssueBottomSheetConfigure(this) }; listener(connectivityIssueBottomSheetListeners(onConfigure, onConfirm)) }

private fun connectivityIssueBottomSheetConfigure(config: IDNBottomSheetConfig) {
    config.apply {
        imageRes = R.drawable.ic_connectivity_issue
        setButtonType(ButtonType.SINGLE)
        titleRes = R.string.bs_connectivity_issue_title
        messageRes = R.string.bs_connectivity_issue_description
    }
}

private fun connectivityIssueBottomSheetListeners(
    onConfigure: suspend (IDNBottomSheet) -> Unit,
    onConfirm: suspend (IDNBottomSheet) -> Unit,
): IDNBottomSheetListenerBuilder.() -> Unit =
    { buttonClickHandler = { bottomSheet, _ -> onConfigure(bottomSheet) }; customActionHandler = { bottomSheet -> onConfirm(bottomSheet) } }
