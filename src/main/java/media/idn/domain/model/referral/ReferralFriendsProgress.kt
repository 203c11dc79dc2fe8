package media.idn.domain.model.referral

/**
 * One page of referred friends and how many there are in all.
 */
data class ReferralFriendsProgress(
    val friendsProgress: List<ReferralFriendProgress>,
    val count: Int,
)
