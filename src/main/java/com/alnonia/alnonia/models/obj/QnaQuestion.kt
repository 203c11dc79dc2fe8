/*
 * Holds one Q&A question as mapped from JSON by the Gson field annotations, and builds a date
 * label for display that prefers the edit time over the creation time.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.alnonia.alnonia.util.net.DateUtil

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and keys missing from the JSON keep null, or false for isPinned.
 */
data class QnaQuestion(
        @Expose
        @SerializedName("answer")
        var answer: QnaAnswer? = null,
        @Expose
        @SerializedName("answer_count")
        var answerCount: Int? = null,
        @Expose
        @SerializedName("author")
        var author: User? = null,
        @Expose
        @SerializedName("bookmark_count")
        var bookmarkCount: Int? = null,
        @Expose
        @SerializedName("created_at")
        var createdAt: Int? = null,
        @Expose
        @SerializedName("downvote_count")
        var downvoteCount: Int? = null,
        @Expose
        @SerializedName("image_url")
        var imageUrl: String? = null,
        @Expose
        @SerializedName("is_bookmark")
        var isBookmark: Boolean? = null,
        @Expose
        @SerializedName("is_downvote")
        var isDownvote: Boolean? = null,
        @Expose
        @SerializedName("is_upvote")
        var isUpvote: Boolean? = null,
        @Expose
        @SerializedName("question")
        var question: String? = null,
        @Expose
        @SerializedName("share_count")
        var shareCount: Int? = null,
        @Expose
        @SerializedName("topics")
        var topics: List<Topic>? = null,
        @Expose
        @SerializedName("updated_at")
        var updatedAt: Int? = null,
        @Expose
        @SerializedName("upvote_count")
        var upvoteCount: Int? = null,
        @Expose
        @SerializedName("slug")
        var slug: String? = null,
        @Expose
        @SerializedName("is_pinned")
        var isPinned: Boolean = false
){
    // A getter with no backing field, so it is recomputed on each read and is not a serialized
    // field.
    val displayedDate: String
        get(){
            // A non-null updatedAt wins and gives the "Diedit pada" text; otherwise createdAt is
            // used, and a null createdAt is formatted as 0.
            return updatedAt?.let { "Diedit pada ${DateUtil.formatDate(it.toLong())}" } ?: "Ditanyakan pada ${DateUtil.formatDate((createdAt ?: 0).toLong())}"
        }
}
