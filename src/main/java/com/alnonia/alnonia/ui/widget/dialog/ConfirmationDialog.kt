package com.alnonia.alnonia.ui.widget.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager

/**
 * An IDN dialog asking the user to confirm: [setup] gives its title, message, picture and
 * buttons once its views exist.
 */
class ConfirmationDialog(
    fragmentManager: FragmentManager,
    private val setup: (ConfirmationDialog) -> Unit = {}
) : IDNDialog(fragmentManager) {

    fun setIcon(@DrawableRes res: Int) = apply { setIllustration(res) }

    /** The button that closes the dialog and changes nothing. */
    fun setCancelButton(@StringRes res: Int) = apply { setNegativeButton(res) }

    override fun onViewReady() {
        setup(this)
        super.onViewReady()
    }

    companion object {
        /** A dialog whose [setup] runs on it once its views exist. */
        fun create(fragmentManager: FragmentManager, setup: ConfirmationDialog.() -> Unit) =
            ConfirmationDialog(fragmentManager, setup)
    }
}
