package media.idn.profile.presentation.usertier

import media.idn.core.base.IIntent

sealed class UserTierDetailBenefitIntent : IIntent {
    data object LoadMyBenefit : UserTierDetailBenefitIntent()

    /** The tier of [level] was tapped in the tier row. */
    data class TierBadgeClicked(val level: Int) : UserTierDetailBenefitIntent()

    data object LoadAnnounce : UserTierDetailBenefitIntent()
}
