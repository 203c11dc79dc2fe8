package com.alnonia.alnonia.ui.editor.exit

import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.editor.ArticleActionSheet

/**
 * Asks the writer leaving the editor whether to keep the article as a draft; either way the editor
 * hears [Listener.onExitConfirmed] (2 once the draft is saved, 0 when left unsaved).
 */
class ExitArticleDialog : ArticleActionSheet(
    R.string.editor_exit_title,
    R.string.editor_exit_message,
    R.string.editor_exit_save,
    R.string.editor_exit_discard
) {

    interface Listener {
        fun onExitConfirmed(randomKey: String, submitorDraf: Int)
    }

    private val listener: Listener? get() = activity as? Listener

    override fun onPositive() {
        send { key ->
            if (key != null) {
                listener?.onExitConfirmed(key, 2)
                dismiss()
            }
        }
    }

    override fun onNegative() {
        listener?.onExitConfirmed(randomKey, 0)
        dismiss()
    }
}
