package media.idn.core.presentation.widget.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import media.idn.core.R

/**
 * Tells that the server failed to answer. Its one button retries through [onRetry]; closing the
 * sheet otherwise runs [onCancel]. [initializer] runs once the view exists, to set both.
 */
class ServerErrorBottomSheet(
    fragmentManager: FragmentManager,
    initializer: ((ServerErrorBottomSheet) -> Unit)? = null,
) : IDNBottomSheet(fragmentManager, { initializer?.invoke(it as ServerErrorBottomSheet) }) {

    private var retry: ((ServerErrorBottomSheet) -> Unit)? = null

    private var cancel: ((ServerErrorBottomSheet) -> Unit)? = null

    fun onRetry(block: (ServerErrorBottomSheet) -> Unit) {
        retry = block
    }

    fun onCancel(block: (ServerErrorBottomSheet) -> Unit) {
        cancel = block
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.bs_server_error_title)
        setMessage(R.string.bs_server_error_message)
        setupSingleButton(SingleButtonStyle.FILL) {
            setButton(R.string.bs_server_error_retry) {
                dismiss()
                retry?.invoke(this@ServerErrorBottomSheet)
            }
        }
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        cancel?.invoke(this)
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            initializer: ((ServerErrorBottomSheet) -> Unit)? = null,
        ): ServerErrorBottomSheet =
            ServerErrorBottomSheet(fragmentManager, initializer).also { it.showSheet(true) }
    }
}
