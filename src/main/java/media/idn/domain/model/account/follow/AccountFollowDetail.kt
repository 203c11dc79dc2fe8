package media.idn.domain.model.account.follow

data class AccountFollowDetail(
    val uuid: String? = null,
    val name: String? = null,
    val followerCount: String? = null,
    val followingCount: String? = null
)
