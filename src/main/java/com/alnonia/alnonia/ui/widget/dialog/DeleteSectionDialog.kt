package com.alnonia.alnonia.ui.widget.dialog

import androidx.fragment.app.FragmentManager
import com.alnonia.alnonia.R

/** Asks the writer whether to delete an article section that holds something; yes runs [onDelete]. */
class DeleteSectionDialog(
    fragmentManager: FragmentManager,
    private val onDelete: () -> Unit
) : IDNDialog(fragmentManager) {

    override fun onViewReady() {
        setIllustration(R.drawable.ic_img_confirm_delete_section)
        setTitle(R.string.article_editor_delete_section_title)
        setMessage(R.string.article_editor_delete_section_message)
        setNegativeButton(R.string.all_cancel)
        setPositiveButton(R.string.all_yes) { onDelete() }
        super.onViewReady()
    }
}
