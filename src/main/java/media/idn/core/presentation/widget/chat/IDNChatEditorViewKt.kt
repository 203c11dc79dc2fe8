@file:JvmName("IDNChatEditorViewKt")

package media.idn.core.presentation.widget.chat

fun IDNChatEditorView.reset() {
    binding.etMessage.text?.clear()
    setIsPinned(false)
    // Sets the flag directly, so attach button tints and counter colour are not reset.
    binding.attachButton.isSelected = false
    hide()
}
