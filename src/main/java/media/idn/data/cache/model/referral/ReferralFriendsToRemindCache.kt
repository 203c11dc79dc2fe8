package media.idn.data.cache.model.referral

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The friends reminded since [currentTimeMillis] (the day's start the list was last cleared), for
 * the account [ownerUuid].
 */
data class ReferralFriendsToRemindCache(
    val ownerUuid: String? = null,
    val currentTimeMillis: Long = 0L,
    val remindedFriends: PersistentList<String> = persistentListOf(),
)
