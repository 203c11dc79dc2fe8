package media.idn.core.presentation.widget.bottomsheet

import androidx.fragment.app.FragmentManager
import app.sheet.callbacks.PageNotFoundSheetHandler
import media.idn.core.R

/**
 * Tells the user the page asked for does not exist. Its one button closes the sheet and then runs
 * [onCancel]. [setup] runs as the sheet is made.
 */
class PageNotFoundBottomSheet(
    fragmentManager: FragmentManager,
    setup: ((PageNotFoundBottomSheet) -> Unit)? = null,
) : IDNBottomSheet(fragmentManager, { (it as PageNotFoundBottomSheet).bindContent() }) {

    var onCancel: ((PageNotFoundBottomSheet) -> Unit)? = null

    init {
        setup?.invoke(this)
    }

    private fun bindContent() {
        setIllustration(R.drawable.img_popup_page_not_found)
        setTitle(R.string.page_not_found_title)
        setMessage(R.string.page_not_found_message)
        setupSingleButton(SingleButtonStyle.FILL, PageNotFoundSheetHandler(this, 0))
    }
}
