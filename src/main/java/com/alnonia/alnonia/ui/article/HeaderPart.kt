package com.alnonia.alnonia.ui.article

/** A sub-heading of the article body (HTML). */
data class HeaderPart(val text: String) : ArticleDetailPart
