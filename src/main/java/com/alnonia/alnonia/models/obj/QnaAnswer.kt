/*
 * Holds one question-and-answer reply read from JSON by Gson and turns it into display text. Every
 * field is nullable and defaults to null. getDate builds a label from one of the two timestamps,
 * and getParsedAnswer turns the HTML body into trimmed plain text.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose as SerializedField
import com.google.gson.annotations.SerializedName
import androidx.core.text.HtmlCompat
import com.alnonia.alnonia.util.net.DateUtil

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
   * An edit timestamp takes priority, so any non-null updatedAt gives the "Diedit pada" label.
   * Otherwise createdAt is used, and a null createdAt is formatted as 0.
   */
  fun getDate(): String {
    return when {
      // A var property cannot be smart-cast after the null check, so the elvis operator below is
      // still needed to compile.
      updatedAt != null -> {
        "Diedit pada ${DateUtil.formatDate((updatedAt ?: 0).toLong())}"
      }
      else -> {
        "Dijawab pada ${DateUtil.formatDate((createdAt ?: 0).toLong())}"
      }
    }
  }

  // Adds a line break after each paragraph, then converts the HTML to plain text
  fun getParsedAnswer(): String {
    // A null answer yields an empty string. For example, "<p>a</p>" becomes "<p>a</p><br>", which
    // renders as "a" plus trailing line breaks that trim removes.
    return answer?.replace("</p>", "</p><br>")?.let {
      HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }?.toString()?.trim() ?: ""
  }

}
