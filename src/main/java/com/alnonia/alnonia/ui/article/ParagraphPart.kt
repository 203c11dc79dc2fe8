package com.alnonia.alnonia.ui.article

/** A paragraph or list of the article body (HTML). */
data class ParagraphPart(val text: String) : ArticleDetailPart
