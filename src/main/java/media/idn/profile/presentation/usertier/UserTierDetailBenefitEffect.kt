package media.idn.profile.presentation.usertier

import media.idn.core.base.IEffect

sealed class UserTierDetailBenefitEffect : IEffect {
    /** The benefits of [level] are shown: [unlockedCount] of [totalCount] are its own. */
    data class Success(
        val unlockedCount: Int,
        val totalCount: Int,
        val level: UserTierDataView?,
    ) : UserTierDetailBenefitEffect()
}
