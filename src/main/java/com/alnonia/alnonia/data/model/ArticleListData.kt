package com.alnonia.alnonia.data.model

import com.alnonia.alnonia.models.obj.Article
import com.google.gson.annotations.SerializedName

/** A page of the reader's bookmarked or last read articles (each answer fills its own list). */
data class ArticleListData(
    @SerializedName("bookmark_articles")
    var bookmarkArticles: List<Article>? = null,
    @SerializedName("last_read_articles")
    var lastReadArticles: List<Article>? = null
)
