package media.idn.data.base.source.user

import media.idn.data.remote.model.DataResult
import media.idn.domain.model.user.tier.MyTierProgress
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.user.tier.UserTierAnnounce
import media.idn.domain.model.user.tier.UserTierBenefit
import media.idn.domain.model.user.tier.UserTierLevelBenefit
import media.idn.domain.model.user.tier.UserTierProgress

interface IUserTierDataSource {

    /** The user tier levels, users' progress through them and what the levels unlock. */
    interface Remote {
        suspend fun getTierMaster(): DataResult<List<UserTier>?>

        suspend fun getTierProgress(uuid: String): DataResult<UserTierProgress?>

        suspend fun getMyTierProgress(): DataResult<MyTierProgress?>

        suspend fun getTierAnnounce(): DataResult<UserTierAnnounce?>

        suspend fun getTierLevelBenefits(): DataResult<List<UserTierLevelBenefit>?>

        suspend fun getTierBenefits(): DataResult<List<UserTierBenefit>?>
    }

    /** The levels last loaded and the signed-in user's last progress. */
    interface Cache
}
