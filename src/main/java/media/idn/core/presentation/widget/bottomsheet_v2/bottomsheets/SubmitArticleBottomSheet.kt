package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets

import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheetListenerBuilder
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonType
import media.idn.core.presentation.widget.bottomsheet_v2.showIDNBottomSheet

/**
 * Asks the user to send or recheck an article. It does not call setAutoDismiss, so closing after a
 * click follows the builder's default.
 */
fun FragmentManager.showSubmitArticleBottomSheet(
  customTag: String = "",
  block: IDNBottomSheetListenerBuilder.() -> Unit
): IDNBottomSheet {
  return showIDNBottomSheet(customTag) {
    configure {
      setImageRes(R.drawable.img_popup_send_article)
      setTitleRes(R.string.popup_send_article_title)
      setMessageRes(R.string.popup_send_article_message)
      setButtonType(ButtonType.POSITIVE_RIGHT)
      setPositiveButtonTextRes(R.string.common_send)
      setNegativeButtonTextRes(R.string.common_recheck)
      // The user must choose a button, because back and outside-tap dismissal are blocked.
      setCancelable(false)
    }
    listener(block)
  }
}
