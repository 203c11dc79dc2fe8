/*
 * Hands the referral repository's code lookup to callers as a use case.
 */
package media.idn.domain.interactor.referral

import media.idn.domain.model.Result
import media.idn.domain.model.referral.ReferralCode
import media.idn.domain.repository.referral.IReferralRepository

/**
 * The signed-in user's own referral code.
 */
class GetReferralCode(
    private val repository: IReferralRepository,
) {
    /**
     * No caching or mapping here: each call goes to repository.referralCode() and returns its
     * Result unchanged.
     */
    suspend operator fun invoke(): Result<ReferralCode> = repository.referralCode()
}
