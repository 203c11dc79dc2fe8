/*
 * Holds one Q&A question: its content, counts, topics, timestamps and the current user's bookmark
 * and vote flags, split into nested data classes, so instances compare by value and can be changed
 * with copy.
 */
package media.idn.domain.model.qna

/**
 * Author, imageUrl and highlightedAnswer are nullable, so a question may have none of them.
 */
data class QnaQuestion(
    val slug: String,
    val author: Author?,
    val content: String,
    val imageUrl: String?,
    val highlightedAnswer: QnaAnswer?,
    val answerCount: Int,
    val bookmarkCount: Int,
    val downvoteCount: Int,
    val upvoteCount: Int,
    val shareCount: Int,
    val topics: List<Topic>,
    val date: Date,
    val isPinned: Boolean,
    val userStatus: UserStatus,
) {
    data class Author(
        val username: String,
        val name: String,
        val avatar: String,
    )

    data class UserStatus(
        val isBookmarked: Boolean,
        val isDownvoted: Boolean,
        val isUpvoted: Boolean,
    )

    data class Topic(
        val slug: String,
        val title: String,
    )

    /**
     * Both timestamps are Long values, and updatedAt may be null.
     */
    data class Date(
        val createdAt: Long,
        val updatedAt: Long?,
    )
}
