package com.alnonia.alnonia.ui.article

/** A quoted passage of the article body (HTML). */
data class QuotePart(val text: String) : ArticleDetailPart
