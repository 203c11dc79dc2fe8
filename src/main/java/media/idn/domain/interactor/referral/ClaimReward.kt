package media.idn.domain.interactor.referral

import media.idn.domain.model.Result
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.domain.repository.referral.IReferralRepository

/**
 * Claims the reward for a referred friend ([uuid]); an empty uuid claims all of them.
 */
class ClaimReward(
    private val repository: IReferralRepository,
) {
    suspend operator fun invoke(uuid: String): Result<ClaimedRewards> = repository.getReferralDetail(uuid)
}
