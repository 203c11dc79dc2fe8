package com.alnonia.alnonia.ui.article

/** A picture of the article body and its source. */
data class PhotoPart(val url: String, val source: String?) : ArticleDetailPart
