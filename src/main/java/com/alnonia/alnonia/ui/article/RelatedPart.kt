package com.alnonia.alnonia.ui.article

import com.alnonia.alnonia.models.obj.Article

/** Articles related to the one read. */
data class RelatedPart(val articles: List<Article>) : ArticleDetailPart
