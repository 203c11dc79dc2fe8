package media.idn.domain.interactor.referral

import media.idn.domain.model.Result
import media.idn.domain.model.referral.ReferralFriendsProgress
import media.idn.domain.repository.referral.IReferralRepository

/**
 * One page of the friends the user referred, of the given listing type, as seen by [ownerUuid].
 */
class GetFriendsProgress(
    private val repository: IReferralRepository,
) {
    suspend operator fun invoke(page: Int, type: String, ownerUuid: String): Result<ReferralFriendsProgress> =
        repository.getFriendsProgress(page, type, ownerUuid)
}
