package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.showBottomSheet

/**
 * Only a button handler is set, with no cancel handler. All arguments go unchanged to
 * LoginCtaButtonHandler.
 */
fun FragmentManager.showLoginBottomSheet(
    tag: String = "",
    bundle: Bundle? = null,
    source: String? = null,
    launcher: ActivityResultLauncher<*>? = null,
    onResult: (IDNBottomSheet.() -> Unit)? = null,
    onBeforeLogin: (() -> Unit)? = null,
): IDNBottomSheet = showBottomSheet(
    customTag = tag,
    action = {
        buttonClickHandler = LoginCtaButtonHandler(onBeforeLogin, bundle, source, launcher, onResult)
    },
)
