package media.idn.referral.presentation.detail

import media.idn.core.base.IIntent

sealed class ReferralDetailIntent : IIntent {
    /** Reads the user's code, then the banner, the program's availability and the share texts. */
    object LoadInitial : ReferralDetailIntent()
    data class CopyReferralCode(val referralCode: String) : ReferralDetailIntent()
    data class CheckReferralAvailability(val isAvailable: Boolean) : ReferralDetailIntent()
    data class RedirectToArticle(val articleUrl: String) : ReferralDetailIntent()
}
