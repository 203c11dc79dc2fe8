package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonType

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
        builderAction = {
            configure {
                imageRes = R.drawable.img_popup_no_internet
                titleRes = R.string.popup_no_connection_title
                messageRes = R.string.popup_no_connection_subtitle
                positiveButtonTextRes = R.string.common_refresh
                negativeButtonTextRes = R.string.common_settings
            }
            configureListeners {
                buttonClickHandler = ConnectivityIssueButtonHandler(onRetry)
                customActionHandler = ConnectivityIssueOnShowHandler(onCancel)
            }
        }
    )
