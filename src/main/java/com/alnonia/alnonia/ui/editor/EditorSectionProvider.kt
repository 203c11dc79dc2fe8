package com.alnonia.alnonia.ui.editor

import com.alnonia.alnonia.models.obj.EditorSection

/** The sections a new article starts with: none; the writer adds them one by one. */
object EditorSectionProvider {
    fun defaultSections(): ArrayList<EditorSection> = arrayListOf()
}
