package dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.widget.dialog.IDNDialog

/**
 * A confirmation sheet on the app's IDNDialog, set up by [build] once its views are there: icon,
 * title, body, a confirm and a cancel action, and what to do when it closes.
 */
open class SheetBuilder(
    fragmentManager: FragmentManager,
    private val build: SheetBuilder.() -> Unit
) : IDNDialog(fragmentManager, { (it as SheetBuilder).build() }) {

    private var dismissAction: (() -> Unit)? = null

    /** Starts from the plain sheet: no close icons, the default buttons, no dismiss action. */
    fun reset() = apply {
        dismissAction = null
        setCloseLeftVisible(false)
        setCloseRightVisible(false)
        setNegativeVisible(true)
    }

    fun setIcon(@DrawableRes res: Int) = apply { setIllustration(res) }

    fun setBody(@StringRes res: Int) = apply { setMessage(res) }

    fun setConfirmAction(action: (SheetBuilder) -> Unit) = apply {
        setPositiveButton(R.string.sheet_confirm) { action(this) }
    }

    fun setCancelAction(action: () -> Unit) = apply {
        setNegativeButton(R.string.sheet_cancel) { action() }
    }

    fun setDismissAction(action: () -> Unit) = apply { dismissAction = action }

    fun show() = showDialog()

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }
}
