package com.alnonia.alnonia.models.response

import com.alnonia.alnonia.models.obj.Article

/** One page of a tag: the tag's name, picture and link, and its articles on that page. */
data class TagResponse(val tag: Tag?) {

    data class Tag(
        val title: String?,
        val imageUrl: String?,
        val shareUrl: String?,
        val articles: List<Article>?
    )
}
