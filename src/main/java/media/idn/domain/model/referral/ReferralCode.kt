package media.idn.domain.model.referral

/**
 * The signed-in user's own referral code.
 */
data class ReferralCode(
    val code: String,
)
