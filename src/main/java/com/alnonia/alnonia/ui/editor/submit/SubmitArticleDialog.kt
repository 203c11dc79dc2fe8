/*
 * Bottom sheet whose confirm button sends the article through ArticleActionSheet.send and reports
 * the outcome to the hosting activity, if that activity implements Listener.
 */
package com.alnonia.alnonia.ui.editor.submit

import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.editor.ArticleActionSheet

/** Asks the writer to send the article to review; sent, the editor hears [Listener.onArticleSubmitted]. */
class SubmitArticleDialog : ArticleActionSheet(
    R.string.editor_submit_title,
    R.string.editor_submit_message,
    R.string.editor_submit_send,
    R.string.all_cancel
) {

    interface Listener {
        fun onArticleSubmitted(key: String, submitOrDraf: Int)
        fun onConnectionError(from: Int)
    }

    private val listener: Listener? get() = activity as? Listener

    override fun onPositive() {
        // A key means success and is passed on with mode 1. A null key reports a connection error
        // with source 2. The sheet closes either way.
        send { key ->
            if (key != null) listener?.onArticleSubmitted(key, 1) else listener?.onConnectionError(2)
            dismiss()
        }
    }

    override fun onNegative() {
        dismiss()
    }
}
