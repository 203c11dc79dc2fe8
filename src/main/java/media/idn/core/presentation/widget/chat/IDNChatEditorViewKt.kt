/*
 * Empties the editor, unpins, deselects bubble chat, then hides it.
 */
@file:JvmName("IDNChatEditorViewKt")

package media.idn.core.presentation.widget.chat

fun IDNChatEditorView.reset() {
    binding.editor.text?.clear()
    setIsPinned(false)
    binding.editorAttachButton.isSelected = false
    hide()
}
