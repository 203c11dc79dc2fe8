package media.idn.domain.interactor.referral

import media.idn.domain.model.Result
import media.idn.domain.model.referral.ReferralCodeRewards
import media.idn.domain.repository.referral.IReferralRepository

/**
 * Claims someone's referral code for the new user [refereeUuid] on this device.
 */
class ClaimReferralCode(
    private val repository: IReferralRepository,
) {
    suspend fun claim(
        refereeUuid: String,
        referralCode: String,
        deviceId: String,
        deviceData: String,
    ): Result<ReferralCodeRewards> = repository.claimCode(refereeUuid, referralCode, deviceId, deviceData)
}
