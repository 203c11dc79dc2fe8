/*
 * Handles editor actions for the text editor dialog: on Done it sends the typed text to the result
 * callback and dismisses the dialog, then reports the action as handled only when config is
 * exactly one line.
 */
package media.idn.core.presentation.widget.editor

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import media.idn.core.databinding.ViewTextEditorBinding

class TextEditorActionListener(
        val dialog: IDNTextEditor.TextEditorDialog,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return with(dialog) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val binding: ViewTextEditorBinding = binding!!
                // Result
                resultCallback?.invoke(binding.editText.text.toString())
                // Close
                dismiss()
            }

            // Consume the action only for single-line input
            val isSingleLine = config?.let { it.maxLine == 1 && it.minLine == 1 } ?: false
            // A null config counts as not single-line.
            return@with isSingleLine
        }
    }
}
