package media.idn.domain.interactor.referral

import media.idn.domain.model.Result
import media.idn.domain.repository.referral.IReferralRepository

/**
 * Reminds a referred friend to go on with the program.
 */
class RemindFriendProgress(
    private val repository: IReferralRepository,
) {
    suspend operator fun invoke(uuid: String): Result<Boolean> = repository.remindFriendProgress(uuid)
}
