package media.idn.domain.model.account

/**
 * The account's place in the referral program [slug]: its own [code], whether it may still enter
 * someone's code ([isEligible]) and whether the reward of the code it entered can be or has been
 * claimed.
 */
data class ReferralProgram(
    val slug: String? = null,
    val code: String? = null,
    val isEligible: Boolean = false,
    val isClaimable: Boolean = false,
    val isClaimed: Boolean = false,
)
