package media.idn.profile.presentation.usertier

import media.idn.core.base.IViewState

/**
 * The tier benefit page: the user, their tier and points, every benefit (marked for the tier
 * shown), the row of all tiers, and the notice on top.
 */
data class UserTierDetailBenefitViewState(
    val status: Status,
    val basicInfo: BasicInfoDataView? = null,
    val myTier: MyUserTierDataView? = null,
    val benefits: List<UserTierBenefitDataView>? = null,
    val userTierItems: TierProgressViewState? = null,
    val announceState: AnnounceViewState? = null,
) : IViewState {

    enum class Status {
        Loading,
        Success,
        Failed
    }
}
