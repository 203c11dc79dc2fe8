package media.idn.domain.model.referral

data class ReferralCode(
    val code: String? = null
) {
    // positional calls with [0] args
    class Success

    class Error
}
