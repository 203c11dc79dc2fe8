package media.idn.domain.model.account.follow

/**
 * A user's follower and following counts and whether the signed-in user follows them; each may be
 * absent.
 */
data class AccountFollowCount(
    val followers: Int?,
    val following: Int?,
    val isFollow: Boolean?,
)
