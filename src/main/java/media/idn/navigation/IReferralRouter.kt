package media.idn.navigation

import java.io.Serializable

interface IReferralRouter : IRouter {

    /** The journey the referral code screen serves. */
    sealed class InputReferral : Serializable {
        object SignUp : InputReferral()
        object ClaimCode : InputReferral()
    }

    /** Which referral detail page to show. */
    sealed class DetailReferral : Serializable {
        object Mission : DetailReferral()
    }

    /** Where the referral code screen was opened from. */
    enum class Source {
        DEEPLINK,
        LOGIN,
        REFERRAL_MISSION,
        REFERRAL_PROGRESS
    }
}
