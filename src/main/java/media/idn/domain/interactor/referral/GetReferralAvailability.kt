package media.idn.domain.interactor.referral

import media.idn.domain.model.Result
import media.idn.domain.repository.referral.IReferralRepository

/**
 * Whether the referral program [slug] is open.
 */
class GetReferralAvailability(
    private val repository: IReferralRepository,
) {
    suspend operator fun invoke(slug: String): Result<Boolean> = repository.availability(slug)
}
