/*
 * Holds the user tiers by level and the user's tier progress in memory; both fields start null
 * until something assigns them.
 */
package media.idn.data.cache.source.user

import media.idn.data.base.source.user.IUserTierDataSource
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.user.tier.MyTierProgress

class CacheUserTierDataSource : IUserTierDataSource.Cache {
    var tierMap: Map<Int, UserTier>? = null
    var tierProgress: MyTierProgress? = null
}
