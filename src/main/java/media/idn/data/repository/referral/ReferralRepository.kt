/*
 * Serves referral data to the domain layer by forwarding each call to the remote source, with a
 * local cache used only around friend reminders. Most methods return the remote Result unchanged.
 * getFriendsProgress marks each fetched friend with whether a reminder is allowed, as the cache
 * reports it. remindFriendProgress records a friend in the cache once the remote reminder
 * succeeds, so a later progress fetch can reflect that reminder.
 */
package media.idn.data.repository.referral

import media.idn.data.cache.source.referral.CacheReferralDataSource
import media.idn.data.remote.source.referral.RemoteReferralDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.referral.ReferralBanner
import media.idn.domain.model.reward.ClaimedRewards as ReferralBenefit
import media.idn.domain.model.referral.ReferralCode
import media.idn.domain.model.referral.ReferralCodeRewards
import media.idn.domain.model.referral.ReferralFriendsProgress
import media.idn.domain.model.referral.ReferralSocialShare
import media.idn.domain.repository.referral.IReferralRepository

class ReferralRepository(
    private val remoteDataSource: RemoteReferralDataSource,
    private val cacheDataSource: CacheReferralDataSource
) : IReferralRepository {
    override suspend fun availability(slug: String): Result<Boolean> {
        return remoteDataSource.availability(slug)
    }

    override suspend fun getReferralDetail(uuid: String): Result<ReferralBenefit> {
        // Forwards the uuid to the remote claimReward call, and its returned rewards serve as the
        // referral detail.
        return remoteDataSource.claimReward(uuid)
    }

    override suspend fun banner(): Result<ReferralBanner> {
        return remoteDataSource.banner()
    }

    override suspend fun getFriendsProgress(
        page: Int,
        type: String,
        ownerUuid: String
    ): Result<ReferralFriendsProgress> {
        val result = remoteDataSource.getFriendsProgress(page, type)
        // A failed fetch is returned as is and leaves the cache untouched.
        if (result !is Result.Success) return result

        // Runs before any friend is checked, so every check in the loop sees this owner's cache
        // after the reset.
        cacheDataSource.resetFriendsToRemindIfNeeded(ownerUuid)
        val progress = result.data
        val newFriendList = ArrayList(progress.friendsProgress)
        for (i in newFriendList.indices) {
            val friend = newFriendList[i]
            val friendVerified = cacheDataSource.verifyFriendEligibleToRemind(friend.uuid)
            // A friend the cache does not verify gets isRemindDisabled = true and a verified one
            // gets false; a list of three friends makes three cache lookups, in list order.
            newFriendList[i] = friend.copy(isRemindDisabled = !friendVerified)
        }

        // Swaps the updated list into the progress and the progress into the success result,
        // keeping their other fields as received.
        return result.copy(progress.copy(newFriendList.toList()))
    }

    override suspend fun remindFriendProgress(uuid: String): Result<Boolean> {
        val result = remoteDataSource.remindFriend(uuid)
        // Only a successful reminder reaches the cache, so a failed one leaves that friend's
        // reminder state in the cache as it was.
        if (result is Result.Success) {
            // Add the reminded friend to cache
            cacheDataSource.addFriendToRemind(uuid)
        }
        return result
    }

    override suspend fun claimCode(
        refereeUuid: String,
        referralCode: String,
        deviceId: String,
        deviceData: String
    ): Result<ReferralCodeRewards> {
        return remoteDataSource.claimCode(refereeUuid, referralCode, deviceId, deviceData)
    }

    override suspend fun referralCode(): Result<ReferralCode> {
        return remoteDataSource.referralCode()
    }

    override suspend fun socialShare(): Result<ReferralSocialShare> {
        return remoteDataSource.socialShare()
    }
}
