package media.idn.domain.model.referral

data class ReferralFriendProgress(
    val name: String? = null,
    val photo: String? = null,
    val progress: Double? = null,
    val isReceived: Boolean? = null,
    val uuid: String? = null
)
