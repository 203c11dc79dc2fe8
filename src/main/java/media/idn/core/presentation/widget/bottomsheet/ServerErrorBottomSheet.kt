package media.idn.core.presentation.widget.bottomsheet

import androidx.fragment.app.FragmentManager
import app.sheet.callbacks.ServerErrorSheetAction
import media.idn.core.R

/**
 * Tells the user the server failed: a close button ([onCancel]) and a retry button ([onRetry]),
 * each of which also closes the sheet. [setup] runs as the sheet is made, to set these and,
 * where the screen has its own words, [title] and [message].
 */
class ServerErrorBottomSheet(
    fragmentManager: FragmentManager,
    setup: ((ServerErrorBottomSheet) -> Unit)? = null,
) : IDNBottomSheet(fragmentManager, { (it as ServerErrorBottomSheet).bindContent() }) {

    var title: CharSequence? = null
    var message: CharSequence? = null
    var onRetry: ((ServerErrorBottomSheet) -> Unit)? = null
    var onCancel: ((ServerErrorBottomSheet) -> Any?)? = null

    init {
        setup?.invoke(this)
    }

    private fun bindContent() {
        setIllustration(R.drawable.img_popup_server_error)
        setTitle(R.string.server_error_title, title)
        setMessage(R.string.server_error_message, message)
        setupDoubleButtons(DoubleButtonsStyle.MIX, ServerErrorSheetAction(this, 0))
    }

    companion object {
        fun show(fragmentManager: FragmentManager, setup: ((ServerErrorBottomSheet) -> Unit)? = null) {
            ServerErrorBottomSheet(fragmentManager, setup).showSheet()
        }
    }
}
