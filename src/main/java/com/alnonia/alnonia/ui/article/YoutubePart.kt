package com.alnonia.alnonia.ui.article

/** An embedded YouTube video. */
data class YoutubePart(val videoId: String) : ArticleDetailPart
