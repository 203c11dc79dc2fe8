package com.alnonia.alnonia.ui.editor

import com.alnonia.alnonia.models.obj.EditorSection

/**
 * What the article editor's sections ([com.alnonia.alnonia.ui.adapter.SectionAdapter]) tell their
 * screen: a section's fields changed, its media or embed is picked or removed, it is focused (the
 * section toolbar and its format buttons follow it) or deleted.
 */
interface EditorView {
    fun showAddSectionButton()
    fun restoreAddSectionButton()
    fun clearSectionButtons()
    fun resetSectionButtons()
    fun activateBold()
    fun activateItalic()
    fun activateUnderline()
    fun activateStrikethrough()
    fun activateBullets()
    fun activateNumbering()
    fun activateBlockquote()
    fun deactivateSectionButton(buttonNumber: Int)
    fun onSubtitleChanged(position: Int, text: String)
    fun onDescriptionChanged(position: Int, text: String)
    fun onEmbedUrlChanged(position: Int, embeedURL: String)
    fun onEmbedUrlLoaded(position: Int, embeedURL: String)
    fun onEmbedSourceChanged(position: Int, embeedFrom: String)
    fun onEmbedRemoved(position: Int)
    fun onMediaRemoved(position: Int)
    fun onPickSectionMedia(position: Int)
    fun onDeleteSection(section: EditorSection, position: Int)
    fun showSectionToolbar()
    fun hideSectionToolbar()
    fun onSectionFocused(listener: EditorFormatListener?, position: Int)
}
