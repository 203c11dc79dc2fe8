/*
 * User tier contract covering tier detail by level, the tier master list, progress for a given
 * uuid and the My variants that take no user, an announcement and benefit lists. All of these are
 * Flows of Result.
 */
package media.idn.domain.repository.user

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.user.tier.MyTierProgress
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.user.tier.UserTierAnnounce
import media.idn.domain.model.user.tier.UserTierBenefit
import media.idn.domain.model.user.tier.UserTierLevelBenefit
import media.idn.domain.model.user.tier.UserTierProgress

interface IUserTierRepository {

    fun getTierDetail(level: Int): Flow<Result<UserTier>>

    /**
     * The refresh flag is chosen per call; getMyTierProgress takes the same kind of flag.
     */
    fun getTierMaster(refresh: Boolean): Flow<Result<List<UserTier>>>

    fun getTierProgress(uuid: String): Flow<Result<UserTierProgress>>

    fun getMyTierDetail(): Flow<Result<UserTier>>

    fun getMyTierProgress(refresh: Boolean): Flow<Result<MyTierProgress>>

    fun getTierAnnounce(): Flow<Result<UserTierAnnounce>>

    fun getTierLevelBenefits(): Flow<Result<List<UserTierLevelBenefit>>>

    fun getTierBenefits(): Flow<Result<List<UserTierBenefit>>>
}
