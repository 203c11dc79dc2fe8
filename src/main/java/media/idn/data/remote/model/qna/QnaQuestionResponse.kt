/*
 * Holds one Q&A question decoded from JSON with Moshi, where @Json maps snake_case keys onto
 * camelCase properties, and the nested types describe its author and topics.
 */
package media.idn.data.remote.model.qna

import com.squareup.moshi.Json

/**
 * highlightedAnswer comes from the "answer" key. The nullable counts and flags can still be null
 * despite their defaults, unlike answerCount, upvoteCount and isUpvoted.
 */
data class QnaQuestionResponse(
	val slug: String,
	val author: AuthorResponse?,
	val question: String,
	@Json(name = "answer") val highlightedAnswer: QnaAnswerResponse?,
	@Json(name = "answer_count") val answerCount: Int,
	@Json(name = "bookmark_count") val bookmarkCount: Int? = 0,
	@Json(name = "created_at") val createdAt: Long,
	@Json(name = "downvote_count") val downvoteCount: Int? = 0,
	@Json(name = "image_url") val imageUrl: String?,
	@Json(name = "is_bookmark") val isBookmarked: Boolean? = false,
	@Json(name = "is_downvote") val isDownvoted: Boolean? = false,
	@Json(name = "is_upvote") val isUpvoted: Boolean,
	@Json(name = "share_count") val shareCount: Int? = 0,
	val topics: List<TopicResponse>,
	@Json(name = "updated_at") val updatedAt: Long?,
	@Json(name = "upvote_count") val upvoteCount: Int,
	@Json(name = "is_pinned") val isPinned: Boolean? = false
) {
	data class AuthorResponse(
		val name: String,
		val username: String,
		val avatar: String
	)

	/**
	 * Each topic is matched by its exact slug and name keys.
	 */
	data class TopicResponse(
		val slug: String,
		val name: String
	)
}
