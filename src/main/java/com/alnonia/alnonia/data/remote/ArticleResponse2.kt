/*
 * Holds a draft preview as nested nullable values: one Article that carries its own Category slug
 * and Cover image, with a User as its author.
 */
package com.alnonia.alnonia.data.remote

import com.alnonia.alnonia.models.obj.User

/** An editor draft as the preview shows it. */
data class ArticleResponse2(val article: Article?) {

    data class Article(
        val title: String?,
        val category: Category?,
        val excerpt: String?,
        val releaseDate: Long?,
        val cover: Cover?,
        val description: String?,
        val author: User?
    )

    data class Category(val categorySlug: String?)

    data class Cover(val imageUrl: String?, val sourceName: String?)
}
