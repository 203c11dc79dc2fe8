/*
 * Groups six interactors (banner, social share, availability, referral code, and account read and
 * save) into one immutable value that can be passed as a single dependency.
 */
package media.idn.referral.framework.interactor

import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.SaveAccount
import media.idn.domain.interactor.referral.GetReferralAvailability
import media.idn.domain.interactor.referral.GetReferralBanner
import media.idn.domain.interactor.referral.GetReferralCode
import media.idn.domain.interactor.referral.GetSocialShare

/**
 * As a data class, equals, hashCode and copy cover all six fields.
 */
data class ReferralDetailInteractors(
    val getBanner: GetReferralBanner,
    val getSocialShare: GetSocialShare,
    val getReferralAvailability: GetReferralAvailability,
    val getAccount: GetAccount,
    val getReferralCode: GetReferralCode,
    val saveAccount: SaveAccount,
)
