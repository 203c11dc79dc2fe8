package com.alnonia.alnonia.ui.widget.dialog

// Swaps the button order, then runs the wrapped callback
private class ReverseThenCallback : (IDNDialog) -> Unit {
    /**
     * With no callback set, this only reverses the buttons.
     */
    var callback: ((IDNDialog) -> Unit)? = null

    fun reverseThenCallback(dialog: IDNDialog) {
        dialog.reverseButtonOrder()
        callback?.invoke(dialog)
    }

    override fun invoke(dialog: IDNDialog) {
        reverseThenCallback(dialog)
    }
}
