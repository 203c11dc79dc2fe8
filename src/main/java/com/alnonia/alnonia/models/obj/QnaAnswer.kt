package com.alnonia.alnonia.models.obj

import annotations.SerializedField
import annotations.SerializedName
import utils.DateFormatter
import utils.HtmlFormatter

/**
 * Every field is nullable and defaults to null, so an instance can be built with no arguments.
 */
data class QnaAnswer(
    @SerializedField
    @SerializedName("author")
    var author: User? = null,

    @SerializedField
    @SerializedName("bookmark_count")
    var bookmarkCount: Int? = null,

    @SerializedField
    @SerializedName("created_at")
    var createdAt: Int? = null,

    @SerializedField
    @SerializedName("downvote_count")
    var downvoteCount: Int? = null,

    @SerializedField
    @SerializedName("image_url")
    var imageUrl: String? = null,

    @SerializedField
    @SerializedName("is_bookmark")
    var isBookmark: Boolean? = null,

    @SerializedField
    @SerializedName("is_downvote")
    var isDownvote: Boolean? = null,

    @SerializedField
    @SerializedName("is_upvote")
    var isUpvote: Boolean? = null,

    @SerializedField
    @SerializedName("share_count")
    var shareCount: Int? = null,

    @SerializedField
    @SerializedName("slug")
    var slug: String? = null,

    @SerializedField
    @SerializedName("updated_at")
    var updatedAt: Int? = null,

    @SerializedField
    @SerializedName("upvote_count")
    var upvoteCount: Int? = null,

    @SerializedField
    @SerializedName("answer")
    var answer: String? = null
) {

  /**
   * An edited answer shows its edit time. Otherwise it shows the creation time, and a missing
   * createdAt is formatted as 0.
   */
  fun getDate(): String {
    return when {
      // The ?: 0 is still needed because updatedAt is a mutable property, so the null check above
      // does not smart-cast it to Int.
      updatedAt != null -> {
        "Diedit pada ${DateFormatter.format(updatedAt ?: 0)}"
      }
      else -> {
        "Dijawab pada ${DateFormatter.format(createdAt ?: 0)}"
      }
    }
  }

  // Adds a line break after each paragraph, then converts the HTML to plain text
  fun getParsedAnswer(): String {
    return answer?.replace("</p>", "</p><br>")?.let {
      HtmlFormatter.fromHtml(it)
    }.toString().trim()
  }

}
