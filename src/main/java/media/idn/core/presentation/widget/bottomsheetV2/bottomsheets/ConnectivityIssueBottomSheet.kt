package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import androidx.fragment.app.FragmentManager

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
        action = {
            buttonClickHandler = ConnectivityIssueButtonHandler(onRetry)
            cancelHandler = ConnectivityIssueOnShowHandler(onCancel)
        }
    )
