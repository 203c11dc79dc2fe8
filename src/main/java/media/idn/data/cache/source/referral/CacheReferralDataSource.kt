/*
 * Keeps a persisted list of friend UUIDs already reminded, stored through a DataStore with an
 * owner UUID and the time of the last reset. addFriendToRemind first clears the list when today's
 * midnight is at least a day past the stored reset time, then appends the UUID. An owner change
 * also empties the list, and verifyFriendEligibleToRemind returns true only for UUIDs not in it.
 */
package media.idn.data.cache.source.referral

import androidx.datastore.core.DataStore
import java.util.Calendar
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.first
import media.idn.data.base.source.referral.IReferralDataSource
import media.idn.data.cache.model.referral.ReferralFriendsToRemindCache

class CacheReferralDataSource(
    private val friendsToRemindDataStore: DataStore<ReferralFriendsToRemindCache>
) : IReferralDataSource.Cache {

    override suspend fun addFriendToRemind(uuid: String) {
        val friendsToRemindCache = friendsToRemindDataStore.data.first()
        val lastCurrentTimeMillis = friendsToRemindCache.currentTimeMillis
        val todayStartMillis = todayStartMillis()
        // If the last reset was at yesterday's midnight, this is exactly 86,400,000 and the list
        // resets; on the same day it is 0.
        val result = todayStartMillis - lastCurrentTimeMillis

        // The reminded list is reset once a day has passed since the last reset
        if (result >= ONE_DAY_IN_MILLIS) {
            clearFriendsToRemind(todayStartMillis)
        }

        // Read again because the clear above may have replaced the stored list, and the earlier
        // snapshot would write the old entries back.
        val updatedFriendsToRemindCache = friendsToRemindDataStore.data.first()
        val currentFriendsToRemind: PersistentList<String> = updatedFriendsToRemindCache.remindedFriends
        val existingFriend = currentFriendsToRemind.firstOrNull { it == uuid }
        // Removing an existing match before adding keeps each UUID once and moves it to the end.
        val remindedFriendsWithRemovedExisting = if (existingFriend != null) {
            currentFriendsToRemind.remove(existingFriend)
        } else {
            currentFriendsToRemind
        }

        val remindedFriendsWithAdded = remindedFriendsWithRemovedExisting.add(uuid)

        friendsToRemindDataStore.updateData { cache ->
            cache.copy(remindedFriends = remindedFriendsWithAdded)
        }
    }

    override suspend fun clearFriendsToRemind(currentTimeMillis: Long) {
        friendsToRemindDataStore.updateData { cache ->
            val remindedFriendsEmpty = cache.remindedFriends.clear()
            cache.copy(
                currentTimeMillis = currentTimeMillis,
                remindedFriends = remindedFriendsEmpty
            )
        }
    }

    override suspend fun resetFriendsToRemindIfNeeded(ownerUuid: String) {
        val friendsToRemindCache = friendsToRemindDataStore.data.first()
        val cachedOwnerUuid = friendsToRemindCache.ownerUuid

        // The same owner keeps the list, and the reset time is left untouched.
        if (cachedOwnerUuid == ownerUuid) return

        friendsToRemindDataStore.updateData { cache ->
            cache.copy(
                ownerUuid = ownerUuid,
                remindedFriends = cache.remindedFriends.clear()
            )
        }
    }

    override suspend fun verifyFriendEligibleToRemind(uuid: String): Boolean {
        val friendsToRemindCache = friendsToRemindDataStore.data.first()
        val reminedFriend = friendsToRemindCache.remindedFriends.find { it == uuid }
        val eligibleToRemind = reminedFriend == null
        return eligibleToRemind
    }

    // Midnight of the current day in the default time zone
    private fun todayStartMillis(): Long {
        val calendar = Calendar.getInstance().apply {
            val currentYear = get(Calendar.YEAR)
            val currentMonth = get(Calendar.MONTH)
            val currentDay = get(Calendar.DAY_OF_MONTH)

            // Clearing drops the hour, minute, second and millisecond fields, so the date set
            // below gives 00:00:00.000.
            clear()

            set(currentYear, currentMonth, currentDay)
        }

        return calendar.timeInMillis
    }

    companion object {

        /**
         * 86,400,000 fits in an Int and is widened when compared with the Long difference.
         */
        private const val ONE_DAY_IN_MILLIS = 60 * 60 * 24 * 1000
    }
}
