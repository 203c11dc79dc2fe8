/*
 * Shows a login prompt sheet with a fixed image, title, message and one positive button, and
 * returns that sheet. Clicks go to LoginCtaButtonHandler, which receives the caller's optional
 * arguments unchanged. The bundle and source feed the login preparation and the launcher feeds the
 * navigation, while onBeforeLogin and onResult run around them.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonType

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.showBottomSheet

fun FragmentManager.showLoginBottomSheet(
    tag: String = "",
    bundle: Bundle? = null,
    source: String? = null,
    launcher: ActivityResultLauncher<*>? = null,
    onResult: (IDNBottomSheet.() -> Unit)? = null,
    onBeforeLogin: (() -> Unit)? = null,
): IDNBottomSheet = showBottomSheet(
    customTag = tag,
    builderAction = {
        configure {
            imageRes = R.drawable.img_popup_login_now
            titleRes = R.string.popup_login_now_title
            messageRes = R.string.popup_login_now_message
            buttonType = ButtonType.SINGLE_POSITIVE
            positiveButtonTextRes = R.string.common_login_now
            // The click handler never calls dismiss(), so closing the sheet after a click rests on
            // this flag.
            autoDismiss = true
        }
        configureListeners {
            buttonClickHandler = LoginCtaButtonHandler(onBeforeLogin, bundle, source, launcher, onResult)
        }
    },
)
