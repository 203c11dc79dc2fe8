package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An article as the older lists show it; its link opens the article reader. */
data class Article(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("article_url")
    var articleUrl: String? = null,
    @SerializedName("cover")
    var cover: String? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("category")
    var category: Category? = null,
    @SerializedName("sub_category")
    var subCategory: Category? = null,
    @SerializedName("author")
    var author: User? = null,
    @SerializedName("release_date")
    var releaseDate: Long? = null,
    @SerializedName("is_adult")
    var isAdult: Boolean = false,
    @SerializedName("post_type")
    var postType: PostType? = null,
    @SerializedName("random_key")
    var randomKey: String? = null
) : Serializable {

    /** The category (or sub-category) the article is filed under. */
    data class Category(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("slug")
        var slug: String? = null
    ) : Serializable

    /** The kind of post: its slug tells an article from a quiz. */
    data class PostType(
        @SerializedName("slug")
        var slug: String? = null
    ) : Serializable
}
