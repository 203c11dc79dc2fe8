/*
 * Immutable data model of one Q&A answer, bundling its text, optional image and author, counters,
 * creation and update times, and the current user's bookmark and vote flags.
 */
package media.idn.domain.model.qna

data class QnaAnswer(
    val slug: String,
    val author: Author?,
    val content: String,
    val imageUrl: String?,
    val bookmarkCount: Int,
    val shareCount: Int,
    val downvoteCount: Int,
    val upvoteCount: Int,
    val date: Date,
    val userStatus: UserStatus
) {
    data class Author(
        val name: String,
        val username: String,
        val avatar: String
    )

    data class UserStatus(
        val isBookmarked: Boolean,
        val isDownvoted: Boolean,
        val isUpvoted: Boolean
    )

    /**
     * updatedAt is nullable, so an answer may carry only its creation time.
     */
    data class Date(
        val createdAt: Long,
        val updatedAt: Long?
    )
}
