package com.alnonia.alnonia.ui.editor

/** The formatting of the focused section's text that the editor's section toolbar applies. */
interface EditorFormatListener {
    fun focus()
    fun setBold()
    fun setItalic()
    fun setUnderline()
    fun setStrikethrough()
    fun setBullets()
    fun setNumbering()
    fun setBlockquote()
    fun undo()
    fun redo()
}
