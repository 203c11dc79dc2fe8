package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import androidx.fragment.app.FragmentManager
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonIdentifier

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.showBottomSheet

/**
 * onRetry goes to the button handler and onCancel to the cancel handler. onCancel does nothing
 * unless a value is passed.
 */
fun FragmentManager.showConnectivityIssueBottomSheet(
    customTag: String = "",
    onCancel: IDNBottomSheet.() -> Unit = {},
    onRetry: IDNBottomSheet.() -> Unit,
): IDNBottomSheet =
    showBottomSheet(
        customTag = customTag,
        // The builder action sets the content (one retry button) and the listeners: the click
        // retries and dismisses, a cancel or back press runs onCancel.
        builderAction = connectivityIssueBottomSheetAction(
            onConfigure = { ConnectivityIssueButtonHandler(onRetry)(it, ButtonIdentifier.POSITIVE) },
            onConfirm = ConnectivityIssueOnShowHandler(onCancel),
        )
    )
