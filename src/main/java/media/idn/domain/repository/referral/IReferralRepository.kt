/*
 * Referral contract in which every call suspends and returns one Result. It covers the
 * availability check, the banner, the code and social share data, the referral detail, friends'
 * progress with reminders, and claiming a code.
 */
package media.idn.domain.repository.referral

import media.idn.domain.model.Result
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.domain.model.referral.ReferralBanner
import media.idn.domain.model.referral.ReferralCode
import media.idn.domain.model.referral.ReferralCodeRewards
import media.idn.domain.model.referral.ReferralFriendsProgress
import media.idn.domain.model.referral.ReferralSocialShare

interface IReferralRepository {

    suspend fun availability(slug: String): Result<Boolean>

    suspend fun getReferralDetail(uuid: String): Result<ClaimedRewards>

    suspend fun banner(): Result<ReferralBanner>

    /**
     * Paged by page number, filtered by type, and scoped to the given ownerUuid.
     */
    suspend fun getFriendsProgress(
        page: Int,
        type: String,
        ownerUuid: String
    ): Result<ReferralFriendsProgress>

    suspend fun remindFriendProgress(uuid: String): Result<Boolean>

    /**
     * Claiming sends the referee, the code and the device id and data together, and returns the
     * rewards.
     */
    suspend fun claimCode(
        refereeUuid: String,
        referralCode: String,
        deviceId: String,
        deviceData: String
    ): Result<ReferralCodeRewards>

    suspend fun referralCode(): Result<ReferralCode>

    suspend fun socialShare(): Result<ReferralSocialShare>
}
