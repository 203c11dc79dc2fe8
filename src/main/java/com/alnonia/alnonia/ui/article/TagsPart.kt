package com.alnonia.alnonia.ui.article

/** The names of the article's tags. */
data class TagsPart(val tags: List<String>) : ArticleDetailPart
