/*
 * Declares the referral contracts: Remote covers the code, banner, claims, reminders, friend
 * progress and share data as suspend Results, while Cache tracks the reminded friends. Both extend
 * the outer interface.
 */
package media.idn.data.base.source.referral

import media.idn.domain.model.Result
import media.idn.domain.model.referral.ReferralBanner
import media.idn.domain.model.referral.ReferralCode
import media.idn.domain.model.referral.ReferralCodeRewards
import media.idn.domain.model.referral.ReferralFriendsProgress
import media.idn.domain.model.referral.ReferralSocialShare
import media.idn.domain.model.reward.ClaimedRewards

interface IReferralDataSource {

    interface Remote : IReferralDataSource {
        suspend fun referralCode(): Result<ReferralCode>
        suspend fun banner(): Result<ReferralBanner>
        suspend fun availability(slug: String): Result<Boolean>
        /**
         * Claiming sends the referee, the code and the device identity together in one call.
         */
        suspend fun claimCode(refereeUuid: String, referralCode: String, deviceId: String, deviceData: String): Result<ReferralCodeRewards>
        suspend fun claimReward(uuid: String): Result<ClaimedRewards>
        suspend fun remindFriend(uuid: String): Result<Boolean>
        suspend fun getFriendsProgress(page: Int, type: String): Result<ReferralFriendsProgress>
        suspend fun socialShare(): Result<ReferralSocialShare>
    }

    /** The friends already reminded today, for the signed-in owner. */
    interface Cache : IReferralDataSource {
        suspend fun addFriendToRemind(uuid: String)
        /**
         * Takes the time to clear against as an argument instead of reading a clock.
         */
        suspend fun clearFriendsToRemind(currentTimeMillis: Long)
        suspend fun resetFriendsToRemindIfNeeded(ownerUuid: String)
        /**
         * Answers a plain Boolean rather than a Result, so it reports no failure.
         */
        suspend fun verifyFriendEligibleToRemind(uuid: String): Boolean
    }
}
