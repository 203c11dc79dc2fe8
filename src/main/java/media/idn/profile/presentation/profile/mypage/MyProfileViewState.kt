/*
 * Holds the profile screen's view state as one immutable snapshot: five optional section states
 * plus a required bio state. Each section pairs its own status value with nullable data, so
 * sections can be updated independently with copy.
 */
package media.idn.profile.presentation.profile.mypage

import media.idn.core.base.IViewState
import media.idn.profile.presentation.profile.BioViewStatus

/**
 * Only truncatedBioViewState has no default, so every construction must pass it; all other
 * sections default to null.
 */
data class MyProfileViewState(
    val profileViewState: ProfileViewState? = null,
    val balanceViewState: BalanceViewState? = null,
    val followCountViewState: FollowCountViewState? = null,
    val myTierViewState: MyTierViewState? = null,
    val subscriptionViewState: SubscriptionViewState? = null,
    val truncatedBioViewState: BioViewStatus
) : IViewState {

    /**
     * hasStreamerPermission is a nullable Boolean, so null stays distinct from false.
     */
    data class ProfileViewState(
        val stateStatus: MyProfileStateStatus,
        val data: MyProfileDataView? = null,
        val hasStreamerPermission: Boolean? = null
    )

    data class BalanceViewState(
        val stateStatus: MyBalanceStateStatus,
        val data: MyProfileDataView.Balance? = null,
    )

    data class FollowCountViewState(
        val stateStatus: MyFollowCountStateStatus,
        val data: MyProfileDataView.FollowCount? = null,
    )

    /**
     * User, streamer and badge are separate nullable parts, so any of them can be missing while a
     * status is set.
     */
    data class MyTierViewState(
        val stateStatus: MyTierStateStatus,
        val user: MyTierDataView.User? = null,
        val streamer: MyTierDataView.Streamer? = null,
        val badge: MyTierDataView.Badge? = null,
    )

    data class SubscriptionViewState(
        val stateStatus: SubscriptionStateStatus,
        val data: MySubscriptionStatusDataView? = null,
    )
}
