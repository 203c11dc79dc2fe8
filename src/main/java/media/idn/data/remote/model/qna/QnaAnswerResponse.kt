/*
 * Carries one Q&A answer decoded by Moshi, with its author, its vote, bookmark and share counts,
 * the viewer's own vote and bookmark flags, and its timestamps.
 */
package media.idn.data.remote.model.qna

import com.squareup.moshi.Json

/**
 * With Moshi's Kotlin adapters, defaults fill only absent keys, and an explicit JSON null still
 * yields null for the nullable counts and flags.
 */
data class QnaAnswerResponse(
  val slug: String,
  val author: AuthorResponse?,
  val answer: String,
  @Json(name = "image_url") val imageUrl: String?,
  @Json(name = "bookmark_count") val bookmarkCount: Int? = 0,
  @Json(name = "downvote_count") val downvoteCount: Int? = 0,
  @Json(name = "upvote_count") val upvoteCount: Int,
  @Json(name = "share_count") val shareCount: Int? = 0,
  @Json(name = "is_bookmark") val isBookmarked: Boolean? = false,
  @Json(name = "is_downvote") val isDownvoted: Boolean? = false,
  @Json(name = "is_upvote") val isUpvoted: Boolean,
  @Json(name = "updated_at") val updatedAt: Long?,
  @Json(name = "created_at") val createdAt: Long
) {
  /**
   * All three author fields are non-null, so each must be present in the JSON.
   */
  data class AuthorResponse(val name: String, val username: String, @Json(name = "avatar") val avatar: String,
  )
}
