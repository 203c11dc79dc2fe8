package media.idn.domain.model.referral

/**
 * A referred friend's progress through the program; progress runs from 0 to 1.
 */
data class ReferralFriendProgress(
    val name: String,
    val photo: String,
    val progress: Float,
    val isReceived: Boolean,
    val uuid: String,
    val isRemindDisabled: Boolean = false,
)
