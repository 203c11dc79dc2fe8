package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonType
import media.idn.core.presentation.widget.bottomsheet_v2.showIDNBottomSheet

fun FragmentManager.showLoginBottomSheet(
  tag: String = "",
  extras: Bundle? = null,
  referrer: String? = null,
  launcher: ActivityResultLauncher<Intent>? = null,
  onResult: ((Any?) -> Unit)? = null,
  beforeLogin: (() -> Unit)? = null
): IDNBottomSheet {
  return showIDNBottomSheet(tag) {
    configure {
      setImageRes(R.drawable.img_popup_login_now)
      setTitleRes(R.string.popup_login_now_title)
      setMessageRes(R.string.popup_login_now_message)
      setButtonType(ButtonType.SINGLE_POSITIVE)
      setPositiveButtonTextRes(R.string.common_login_now)
      setCancelable(true)
      setAutoDismiss(true)
    }
    listener {
      // The result is ignored, so any button click starts login.
      setOnButtonClick { bottomSheet, result ->
        beforeLogin?.invoke()

        // The router is resolved through Koin on each click, not when the sheet is shown.
        val router = AccountRouterLocator().getRouter()
        // If the sheet has no context, login is skipped silently, but beforeLogin has already run.
        bottomSheet.context?.run {
          // Runs before login so that login uses these extras and this referrer.
          router.setup(
            extras = extras,
            referrer = referrer
          )
          router.login(this, launcher, onResult)
        }
      }
    }
  }
}
