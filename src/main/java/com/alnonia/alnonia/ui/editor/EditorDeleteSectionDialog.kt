/*
 * Configures a ConfirmationDialog passed to invoke as a delete-section prompt whose yes button
 * removes one section from EditorActivity.
 */
package com.alnonia.alnonia.ui.editor

import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.widget.dialog.ConfirmationDialog

internal class EditorDeleteSectionDialog( private val editorActivity: EditorActivity,
                                          private val sectionIndex : Int) : (ConfirmationDialog) -> Unit {

    private fun showDeleteSectionDialog(dialog: ConfirmationDialog) {
        dialog.setTitle(R.string.article_editor_delete_section_title)
        dialog.setMessage(R.string.article_editor_delete_section_message)
        dialog.setIcon(R.drawable.ic_img_confirm_delete_section)
        dialog.setCancelButton(R.string.all_cancel)
        dialog.setPositiveButton(R.string.all_yes) {
            // Uses the index captured at construction, so it must still name the intended section
            // when yes is tapped.
            editorActivity.removeSection(sectionIndex)
        }
    }

    override fun invoke(dialog: ConfirmationDialog) {
        showDeleteSectionDialog(dialog)
    }
}
