package media.idn.domain.model.account

/**
 * Holds an account's follower and following counts, either of which may be null.
 */
data class AccountFollowCount(
    val followers: Int?,
    val following: Int?
)
