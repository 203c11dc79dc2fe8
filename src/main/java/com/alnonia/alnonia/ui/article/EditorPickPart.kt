package com.alnonia.alnonia.ui.article

/** Three picked articles: their titles and links, in the same order. */
data class EditorPickPart(val titles: List<String>, val urls: List<String>) : ArticleDetailPart
