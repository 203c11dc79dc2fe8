/*
 * Pairs the referral-code claim interactor with the account read and save interactors in one
 * immutable value passed as a single dependency.
 */
package media.idn.referral.framework.interactor

import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.SaveAccount
import media.idn.domain.interactor.referral.ClaimReferralCode

data class ReferralProgramInteractors(
    val claimCode: ClaimReferralCode,
    val getAccount: GetAccount,
    val saveAccount: SaveAccount,
)
