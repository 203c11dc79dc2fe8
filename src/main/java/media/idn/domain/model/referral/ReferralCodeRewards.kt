package media.idn.domain.model.referral

data class ReferralCodeRewards(
    val rewards: List<Any>? = null,
    val message: String? = null,
    val referrer: String? = null
) {
    class Reward {
        // positional calls with [2] args
    }

    class Referrer {
        // positional calls with [2] args
    }
}
