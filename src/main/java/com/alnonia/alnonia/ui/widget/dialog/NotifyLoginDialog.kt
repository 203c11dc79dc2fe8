/*
 * Sets up the shared dialog as a login-required prompt with one call-to-action button and a left
 * close icon, both of which just dismiss it.
 */
package com.alnonia.alnonia.ui.widget.dialog

import androidx.fragment.app.FragmentManager
import com.alnonia.alnonia.R

class NotifyLoginDialog(
        fragmentManager: FragmentManager,
        onReady: ((IDNDialog) -> Unit)?
) : IDNDialog(fragmentManager, onReady) {

    override fun onViewReady() {
        setNegativeVisible(false)
        setLeftCloseButton(R.drawable.ic_sort_descending)
        setIllustration(R.drawable.img_readmore)
        setTitle(R.string.login_required_title)
        setMessage(R.string.login_required_message)
        setPositiveButton(R.string.login_required_cta) {
            dismiss()
        }
        super.onViewReady()
    }
}
