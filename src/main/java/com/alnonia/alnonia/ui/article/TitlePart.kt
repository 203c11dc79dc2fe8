package com.alnonia.alnonia.ui.article

/** The article's title, category, excerpt and release date (seconds; the date row is hidden when [showDate] is off). */
data class TitlePart(
    val title: String?,
    val category: String?,
    val excerpt: String?,
    val date: Long?,
    val showDate: Boolean = true
) : ArticleDetailPart
