package com.alnonia.alnonia.ui.article

/** An embedded post of [type] instagram, facebook or twitter at [url]. */
data class WebviewPart(val type: String, val url: String) : ArticleDetailPart
