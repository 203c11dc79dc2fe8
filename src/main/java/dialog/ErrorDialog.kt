package dialog

import androidx.fragment.app.FragmentManager
import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.widget.dialog.IDNDialog

/** Tells that a page could not be loaded: retry, or leave ([callback]'s onDismiss and onCancel). */
class ErrorDialog(
    fragmentManager: FragmentManager,
    private val callback: ErrorDialogCallback
) : IDNDialog(fragmentManager) {

    override fun onViewReady() {
        isCancelable = false
        setTitle(R.string.error_occurred)
        setMessage(R.string.error_load_message)
        setPositiveButton(R.string.error_retry) { callback.onRetry() }
        setNegativeButton(R.string.sheet_cancel) {
            callback.onDismiss()
            callback.onCancel()
        }
        super.onViewReady()
    }

    fun show() = showDialog()
}
