/*
 * Shows a confirmation prompt before an article is sent. Send is the positive button and recheck
 * the negative one, and the caller's block configures the listeners.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets

import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheetListenerBuilder
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonType
import media.idn.core.presentation.widget.bottomsheet_v2.showBottomSheet

/**
 * customTag is forwarded unchanged to showBottomSheet and defaults to an empty string.
 */
fun FragmentManager.showSubmitArticleBottomSheet(
  customTag: String = "",
  block: IDNBottomSheetListenerBuilder.() -> Unit
): IDNBottomSheet {
  return showBottomSheet(customTag) {
    configure {
      imageRes = R.drawable.img_popup_send_article
      titleRes = R.string.popup_send_article_title
      messageRes = R.string.popup_send_article_message
      buttonType = ButtonType.POSITIVE_RIGHT
      positiveButtonTextRes = R.string.common_send
      negativeButtonTextRes = R.string.common_recheck
      // The prompt is not cancelable, and unlike the other presets in this package, autoDismiss is
      // left at the builder's default.
      isCancelable = false
    }
    configureListener(block)
  }
}
