/*
 * Shows a single-button login prompt. Its click resolves the account router through Koin and
 * starts login navigation with the caller's extras, referrer and launcher.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonType
import media.idn.core.presentation.widget.bottomsheet_v2.showBottomSheet

fun FragmentManager.showLoginBottomSheet(
  tag: String = "",
  extras: Bundle? = null,
  referrer: String? = null,
  launcher: ActivityResultLauncher<Intent>? = null,
  onResult: ((Any?) -> Unit)? = null,
  beforeLogin: (() -> Unit)? = null
): IDNBottomSheet {
  return showBottomSheet(tag) {
    configure {
      imageRes = R.drawable.img_popup_login_now
      titleRes = R.string.popup_login_now_title
      messageRes = R.string.popup_login_now_message
      buttonType = ButtonType.SINGLE_POSITIVE
      positiveButtonTextRes = R.string.common_login_now
      isCancelable = true
      autoDismiss = true
    }
    configureListener {
      // beforeLogin runs first, even when the sheet has no context and nothing else follows.
      setOnButtonClick { bottomSheet, result ->
        beforeLogin?.invoke()

        // A fresh locator is created on each click, so the router is fetched from Koin at click
        // time.
        val router = AccountRouterLocator().getRouter()
        // prepareLogin is called before navigate. onResult receives the bottom sheet itself, not
        // the click result, and none of the three calls run without a context.
        bottomSheet.context?.run {
          router.prepareLogin(extras, referrer)
          router.navigate(this, launcher)
          onResult?.invoke(bottomSheet)
        }
      }
    }
  }
}
