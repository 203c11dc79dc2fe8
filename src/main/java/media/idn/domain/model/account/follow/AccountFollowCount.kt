package media.idn.domain.model.account.follow

data class AccountFollowCount(
    val followers: String? = null,
    val following: String? = null,
    val isFollow: Boolean? = null
)
