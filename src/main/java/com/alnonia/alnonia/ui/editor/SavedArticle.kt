package com.alnonia.alnonia.ui.editor

import media.idn.domain.model.editor.EditorArticle

/** The article the backend kept after the editor saved or sent it. */
data class SavedArticle(val article: EditorArticle?)
