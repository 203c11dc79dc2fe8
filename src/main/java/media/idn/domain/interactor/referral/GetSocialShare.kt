/*
 * Loads the referral program's social share content through the referral repository.
 */
package media.idn.domain.interactor.referral

import media.idn.domain.model.Result
import media.idn.domain.model.referral.ReferralSocialShare
import media.idn.domain.repository.referral.IReferralRepository

class GetSocialShare(
    private val repository: IReferralRepository,
) {
    /**
     * Suspends until the repository answers; its Result passes through unchanged.
     */
    suspend operator fun invoke(): Result<ReferralSocialShare> = repository.socialShare()
}
