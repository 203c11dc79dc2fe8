package com.alnonia.alnonia.ui.article

/** A "read also" link inside the article body. */
data class LinkPart(val text: String, val url: String) : ArticleDetailPart
