/*
 * Configures a ConfirmationDialog passed to invoke as a delete-section prompt; the yes button
 * calls EditArticleActivity.removeSectionAt with the index captured at construction, and cancel
 * does nothing here.
 */
package com.alnonia.alnonia.ui.editor.editarticle

import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.widget.dialog.ConfirmationDialog

internal class EditArticleDeleteSectionDialog(private val editArticleActivity: EditArticleActivity,
                                              private val sectionIndex : Int) : (ConfirmationDialog) -> Unit {

    private fun showDeleteSectionDialog(dialog: ConfirmationDialog) {
        dialog.setTitle(R.string.article_editor_delete_section_title)
        dialog.setMessage(R.string.article_editor_delete_section_message)
        dialog.setIcon(R.drawable.ic_img_confirm_delete_section)
        dialog.setCancelButton(R.string.all_cancel)
        dialog.setPositiveButton(R.string.all_yes) {
            // Runs only on yes, so the stored index must still match the intended section by then.
            editArticleActivity.removeSectionAt(sectionIndex)
        }
    }

    override fun invoke(dialog: ConfirmationDialog) {
        showDeleteSectionDialog(dialog)
    }
}
