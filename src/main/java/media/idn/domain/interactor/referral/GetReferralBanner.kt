/*
 * Fetches the referral program's banner through the referral repository.
 */
package media.idn.domain.interactor.referral

import media.idn.domain.model.Result
import media.idn.domain.model.referral.ReferralBanner
import media.idn.domain.repository.referral.IReferralRepository

class GetReferralBanner(
    private val repository: IReferralRepository,
) {
    /**
     * Returns the repository's Result as is, success or error.
     */
    suspend operator fun invoke(): Result<ReferralBanner> = repository.banner()
}
