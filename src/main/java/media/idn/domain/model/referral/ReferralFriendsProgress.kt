package media.idn.domain.model.referral

data class ReferralFriendsProgress(
    val count: Int? = null,
    val friendsProgress: List<Any>? = null
)
